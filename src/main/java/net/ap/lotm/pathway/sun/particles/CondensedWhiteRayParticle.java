/*
 * Renders a white, yellow-outlined cube stretched into a tall spinning ray whose width pulses
 * elastically. A "multiplier" int in the particle data sets both the peak width and the height.
 * The outline is scaled only sideways (1.2, 1, 1.2), so its height matches the ray.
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

public class CondensedWhiteRayParticle extends CubeParticle {
	public CondensedWhiteRayParticle(Vec3 pos, float lifetime, CompoundTag tag, String dimension) {
		super(pos, lifetime, tag, dimension);

		for (int i = 0; i < 6; i++) {
			tints[i] = 0xFFFFFFDD; // SUN WHITE
			outlineTints[i] = 0xFFFFF000;
		}

		outlineScale = new Vec3(1.2, 1, 1.2);
		hasOutline = true;
	}

	@Override
	protected void render(PoseStack stack, Camera camera) {
		// Taking the life fraction modulo 1 keeps the angle wrapping if deltaTime passes
		// maxLifetime; the eased fraction times 720 gives two turns.
		float rotation = (float) EasingTypes.IN_SINE.apply((this.getDeltaTime() / this.maxLifetime) % 1) * 360 * 2;
		stack.mulPose(Axis.YP.rotationDegrees(rotation));
		int multiplier = this.getData().contains("multiplier", Tag.TAG_INT) ? this.getData().getInt("multiplier") : 1;

		if(this.getDeltaTime() <= maxLifetime / 2) {
			float scale = (float) EasingTypes.OUT_ELASTIC.apply((this.getDeltaTime() / this.maxLifetime) % 1) * multiplier;
			// Height is 200 only when multiplier is exactly 20, and 100 for every other value.
			stack.scale(scale, multiplier == 20 ? 200 : 100, scale);
		} else {
			float scale = (float) EasingTypes.IN_ELASTIC.apply((this.getDeltaTime() / this.maxLifetime) % 1) * multiplier;
			// The second half narrows the ray by subtracting the IN_ELASTIC value from the
			// multiplier.
			stack.scale(multiplier - scale, multiplier == 20 ? 200 : 100, multiplier - scale);
		}
		// Being the last call, this 90 degree Z turn acts on the vertices before the stretch and Y
		// spin.
		stack.mulPose(Axis.ZP.rotationDegrees(90f));
	}
}
