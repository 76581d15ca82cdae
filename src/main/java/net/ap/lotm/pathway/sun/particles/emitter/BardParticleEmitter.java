/*
 * Spawns a ring of eight "bard" cube particles in a single burst around the emitter's position.
 * Each cube receives its ring offset as "xo" and "zo", plus the emitter's face and outline colors.
 * The bard particle scales these offsets to drift outward along its own spoke.
 */
package net.ap.lotm.pathway.sun.particles.emitter;

import net.ap.lotm.particle.custom.CubeParticle;
import net.ap.lotm.particle.custom.LotmParticle;
import net.ap.lotm.particle.custom.ParticleEmitter;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec3;

public class BardParticleEmitter extends ParticleEmitter {

	public BardParticleEmitter(Vec3 pos, float lifetime, CompoundTag tag, String dimension) {
		super(pos, lifetime, tag, dimension);

		// INSTANT marks this emitter to fire as a single burst.
		this.type = EmitType.INSTANT;
	}

	@Override
	public void emit() {

		// The colors are read once and copied into every child's data, with yellow and pale
		// defaults when they are absent.
		int color = LotmParticle.DataBuilder.getIntOrDefault(this.data, "color", 0xFFFFF000); // Yellow
		int outlineColor = LotmParticle.DataBuilder.getIntOrDefault(this.data, "outline_color", 0xFFFFFFEE);

		int count = 8;
		float radius = 0.1f;

		// spawn the cubes evenly spaced on a small circle around the emitter
		for(int i = 0; i < count; i++) {
			// Angles step by 2π/8, or 45 degrees: i = 2 gives π/2, so xo ≈ 0 and zo = 0.1.
			double intervalAngle = (2 * Math.PI * i) / count;
			double xo = Math.cos(intervalAngle) * radius;
			double zo = Math.sin(intervalAngle) * radius;
			double x = this.pos.x + xo;
			double z = this.pos.z + zo;

			// Each cube lives for 20 and shares the emitter's y position. Passing only xo and zo
			// means the drift is horizontal, because the bard particle's "yo" defaults to 0.
			CubeParticle.createInstanceClient(this.getLevel(), "bard", new Vec3(x, this.pos.y, z),
					20, LotmParticle.DataBuilder.builder().includeDouble("xo", xo).includeDouble("zo", zo).includeInt("color", color).includeInt("outline_color", outlineColor).build());
		}
	}
}
