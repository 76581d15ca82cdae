/*
 * Draws a shaded, outlined cube that drifts outward, spins and scales in and out over its life.
 * The constructor sets default face and outline tints, and render reapplies colors from the
 * particle data each frame before building the transform. Offsets "xo", "yo" and "zo" set the
 * drift direction; "shade" chooses the texture.
 */
package net.ap.lotm.pathway.sun.particles;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.ap.lotm.particle.EasingTypes;
import net.ap.lotm.particle.custom.CubeParticle;
import net.ap.lotm.particle.custom.LotmParticle;
import net.minecraft.client.Camera;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class BardParticle extends CubeParticle {
	public BardParticle(Vec3 pos, float lifetime, CompoundTag tag, String dimension) {
		super(pos, lifetime, tag, dimension);

		for (int i = 0; i < 6; i++) {
			// The same tint goes on all six faces: the data's "color" if it holds an int there,
			// otherwise the yellow default.
			tints[i] = tag.contains("color", Tag.TAG_INT) ? tag.getInt("color") : 0xFFFFF000; // SUN YELLOW
			outlineTints[i] = 0xFFFFFFEE;
		}

		outlineScale = new Vec3(1.2, 1.2, 1.2);
		hasOutline = true;
	}

	@Override
	protected void render(PoseStack stack, Camera camera) {
		double xo = LotmParticle.DataBuilder.getDoubleOrDefault(this.data, "xo", 0);
		double zo = LotmParticle.DataBuilder.getDoubleOrDefault(this.data, "zo", 0);
		double yo = LotmParticle.DataBuilder.getDoubleOrDefault(this.data, "yo", 0);

		for (int i = 0; i < 6; i++) {
			// Colors are read again on every frame, so the tints follow the current data rather
			// than the values set at construction.
			tints[i] = this.getData().contains("color", Tag.TAG_INT) ? this.getData().getInt("color") : 0xFFFFF000;
			outlineTints[i] = this.getData().contains("outline_color", Tag.TAG_INT) ? this.getData().getInt("outline_color") : 0xFFFFFFEE;
		}

		// PoseStack applies later calls to vertices first, so this half-size shift happens in
		// world space after the scaling and rotation below.
		stack.translate(-this.getSizeX()/2f, -this.getSizeY()/2f, -this.getSizeZ()/2f);

		float progress = (float) EasingTypes.OUT_SINE.apply(this.getDeltaTime()/maxLifetime);

		// Each offset is scaled by 15 times the eased progress: an xo of 0.1 gives 1.5 units of
		// travel once progress reaches 1.
		stack.translate(
				progress * xo * 15,
				progress * yo * 15,
				progress * zo * 15);

		// One IN_SINE-eased sweep feeds the Y and X turns, while Z turns at a quarter of that
		// rate.
		float rotation = (float) EasingTypes.IN_SINE.apply(this.getDeltaTime()/maxLifetime) * 360;
		stack.mulPose(Axis.YP.rotationDegrees(rotation));
		stack.mulPose(Axis.XP.rotationDegrees(rotation));
		stack.mulPose(Axis.ZP.rotationDegrees(rotation / 4f));

		float multiplier = 0.3f;

		// The first eighth of life grows the cube and the last eighth shrinks it, with a steady
		// 0.3 scale in between.
		if(this.getDeltaTime() <= maxLifetime / 8) {
			float scale = (float) EasingTypes.OUT_SINE.apply((this.getDeltaTime() * 8) / maxLifetime) * multiplier;
			stack.scale(scale, scale, scale);
		} else if(this.getDeltaTime() >= (maxLifetime / 8) * 7) {
			// Maps the final eighth onto its own fraction: at 15/16 of maxLifetime the argument is
			// (15/16 - 7/8) / (1/8) = 0.5.
			float scale = (float) EasingTypes.IN_SINE.apply((this.getDeltaTime() - ((maxLifetime * 7f) / 8)) / (maxLifetime / 8)) * multiplier;
			stack.scale(multiplier - scale, multiplier - scale, multiplier - scale);
		} else {
			stack.scale(multiplier, multiplier, multiplier);
		}
	}

	@Override
	public ResourceLocation getTexture() {
		// The "shade" flag defaults to true, which picks the shaded texture.
		boolean shade = LotmParticle.DataBuilder.getBooleanOrDefault(this.data, "shade", true);

		if(shade) {
			return Textures.TOP_SHADE_8.getTexture();
		} else {
			return Textures.SOLID.getTexture();
		}
	}
}
