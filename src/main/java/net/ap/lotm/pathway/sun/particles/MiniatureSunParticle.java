/*
 * Draws a white cube with a yellow outline and a corner-shadow texture as a small sun that tumbles
 * about all three axes. Over its life it grows during the first eighth, holds at scale 1.5, then
 * shrinks during the last eighth. It reads no particle data, so every instance looks the same
 * apart from its position and lifetime.
 */
package net.ap.lotm.pathway.sun.particles;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.ap.lotm.particle.EasingTypes;
import net.ap.lotm.particle.custom.CubeParticle;
import net.ap.lotm.particle.custom.LotmParticle;
import net.minecraft.client.Camera;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class MiniatureSunParticle extends CubeParticle {
	public MiniatureSunParticle(Vec3 pos, float lifetime, CompoundTag tag, String dimension) {
		super(pos, lifetime, tag, dimension);

		for (int i = 0; i < 6; i++) {
			tints[i] = 0xFFFFFFDD; // SUN WHITE
			outlineTints[i] = 0xFFFFF000;
		}

		outlineScale = new Vec3(1.2, 1.2, 1.2);
		hasOutline = true;
	}

	@Override
	protected void render(PoseStack stack, Camera camera) {

		// This half-size shift is applied after the rotations and scale below, because PoseStack
		// applies later calls to vertices first.
		stack.translate(-this.getSizeX()/2f, -this.getSizeY()/2f, -this.getSizeZ()/2f);

		// Y and X each get the eased sweep plus 10 degrees, so the cube starts tilted; Z turns at
		// a quarter of the sweep.
		float rotation = (float) EasingTypes.IN_SINE.apply((this.getDeltaTime() / this.maxLifetime) % 1) * 360;
		stack.mulPose(Axis.YP.rotationDegrees(rotation + 10));
		stack.mulPose(Axis.XP.rotationDegrees(rotation + 10));
		stack.mulPose(Axis.ZP.rotationDegrees(rotation / 4f));

		float multiplier = 1.5f;

		// The strict less-than here means a deltaTime of exactly maxLifetime/8 falls into the
		// middle branch at full scale.
		if(this.getDeltaTime() < maxLifetime / 8) {
			float scale = (float) EasingTypes.OUT_SINE.apply(((this.getDeltaTime() * 8) / this.maxLifetime) % 1) * multiplier;
			stack.scale(scale, scale, scale);
		} else if(this.getDeltaTime() >= (maxLifetime / 8) * 7) {
			// This branch uses (deltaTime*8/maxLifetime) % 1: at 7/8 of life it gives 7 % 1 = 0,
			// and at 15/16 it gives 7.5 % 1 = 0.5.
			float scale = (float) EasingTypes.IN_SINE.apply(((this.getDeltaTime() * 8) / this.maxLifetime) % 1) * multiplier;
			stack.scale(multiplier - scale, multiplier - scale, multiplier - scale);
		} else {
			stack.scale(multiplier, multiplier, multiplier);
		}
	}

	@Override
	public ResourceLocation getTexture() {
		// The texture is fixed and does not depend on any data flag.
		return Textures.CORNER_SHADOW_8.getTexture();
	}
}
