/*
 * Renders a white, yellow-outlined cube as a tall beam that spins about Y and pulses in width.
 * Render builds the transform in the same way as the condensed ray, but without the final 90
 * degree Z turn. A "multiplier" int in the data sets the peak width, and multiplier 20 doubles the
 * height.
 */
package net.ap.lotm.pathway.sun.particles;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.ap.lotm.particle.EasingTypes;
import net.ap.lotm.particle.custom.CubeParticle;
import net.minecraft.client.Camera;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.phys.Vec3;

public class HolyLightSummoningParticle extends CubeParticle {
	public HolyLightSummoningParticle(Vec3 pos, float lifetime, CompoundTag tag, String dimension) {
		super(pos, lifetime, tag, dimension);

		for (int i = 0; i < 6; i++) {
			tints[i] = 0xFFFFFFDD;
			outlineTints[i] = 0xFFFFF000;
		}

		outlineScale = new Vec3(1.2, 1, 1.2);
		hasOutline = true;
	}

	@Override
	protected void render(PoseStack stack, Camera camera) {
		// Two full turns over one lifetime; the modulo 1 wraps the fraction back to 0 at each
		// multiple of maxLifetime.
		float rotation = (float) EasingTypes.IN_SINE.apply((this.getDeltaTime() / this.maxLifetime) % 1) * 360 * 2;
		stack.mulPose(Axis.YP.rotationDegrees(rotation));
		// With no "multiplier" int in the data, the width peaks at 1.
		int multiplier = this.getData().contains("multiplier", Tag.TAG_INT) ? this.getData().getInt("multiplier") : 1;


		// Splitting at half life, the first half widens with OUT_ELASTIC and the second narrows as
		// multiplier minus IN_ELASTIC.
		if(this.getDeltaTime() <= maxLifetime / 2) {
			float scale = (float) EasingTypes.OUT_ELASTIC.apply((this.getDeltaTime() / this.maxLifetime) % 1) * multiplier;
			// Height stays fixed for the whole life: 200 if multiplier equals 20, otherwise 100.
			stack.scale(scale, multiplier == 20 ? 200 : 100, scale);
		} else {
			float scale = (float) EasingTypes.IN_ELASTIC.apply((this.getDeltaTime() / this.maxLifetime) % 1) * multiplier;
			stack.scale(multiplier - scale, multiplier == 20 ? 200 : 100, multiplier - scale);
		}
	}
}
