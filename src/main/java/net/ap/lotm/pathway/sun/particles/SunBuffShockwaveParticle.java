/*
 * Renders a hexagonal polygon outline that widens, spins and fades out, one lifetime per pulse.
 * The constructor sets six sides, thickness 2 and a default green tint; render recomputes the
 * tint, radius and rotation from the life fraction each frame. A "color" int in the data overrides
 * the green.
 */
package net.ap.lotm.pathway.sun.particles;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.ap.lotm.particle.EasingTypes;
import net.ap.lotm.particle.custom.LotmParticle;
import net.ap.lotm.particle.custom.PolygonParticle;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.client.Camera;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class SunBuffShockwaveParticle extends PolygonParticle {
	public SunBuffShockwaveParticle(Vec3 pos, float lifetime, CompoundTag tag, String dimension) {
		super(pos, lifetime, tag, dimension);

		this.tint = LotmParticle.DataBuilder.getIntOrDefault(this.data, "color", 0xFF00FF80); // Green
		this.sides = 6;
		this.thickness = 2;
	}

	@Override
	protected void render(PoseStack stack, Camera camera) {
		// Render re-reads the base color each frame instead of using this.tint, because tint is
		// overwritten with the faded value below.
		int color = LotmParticle.DataBuilder.getIntOrDefault(this.data, "color", 0xFF00FF80); // Green
		// fade the alpha out over the lifetime
		this.tint = LotmHelper.lerpColor(color, color & 0x00FFFFFF, ((this.getDeltaTime() / this.maxLifetime) % 1));
		stack.mulPose(Axis.XP.rotationDegrees(90));
		// The radius is the eased fraction times 3 on both axes, so an eased value of 0.5 gives a
		// radius of 1.5.
		float scale = (float) EasingTypes.IN_SINE.apply((this.getDeltaTime() / this.maxLifetime) % 1) * 3;
		this.radius = new Vec2(scale, scale);
		// The spin uses the same eased fraction, giving one full Z turn per lifetime.
		float rotation = (float) EasingTypes.IN_SINE.apply((this.getDeltaTime() / this.maxLifetime) % 1) * 360;
		stack.mulPose(Axis.ZP.rotationDegrees(rotation));
	}
}
