package net.ap.lotm.pathway.sun;

import net.ap.lotm.particle.ParticleGroup;
import net.ap.lotm.particle.custom.LotmParticle;
import net.minecraft.world.phys.Vec3;

/**
 * Particle groups of the sun pathway, made of the sun particles.
 */
public class SunParticleGroups {
	/**
	 * Spawned at the feet: three yellow shockwaves stacked up the body and a burst of sun cubes at chest height.
	 */
	public static final ParticleGroup PRAISE_THE_SUN = new ParticleGroup()
			.add("sun_buff_shockwave", new Vec3(0, 0.1, 0), 20, LotmParticle.DataBuilder.builder().includeInt("color", 0xFFFFF000).build())
			.add("sun_buff_shockwave", new Vec3(0, 0.9, 0), 20, LotmParticle.DataBuilder.builder().includeInt("color", 0xFFFFF000).build())
			.add("sun_buff_shockwave", new Vec3(0, 1.7, 0), 20, LotmParticle.DataBuilder.builder().includeInt("color", 0xFFFFF000).build())
			.ring("bard", 8, 0.5, 1, 0.1, 20, 0xFFFFF000); // SUN YELLOW

	/**
	 * Spawned at the eyes every tick of the light form: a short trail of white cubes.
	 */
	public static final ParticleGroup LIGHT_FORM = new ParticleGroup()
			.ring("bard", 4, 0.3, -0.5, 0.03, 10, 0xFFFFFFDD); // SUN WHITE

	/**
	 * Spawned at the eyes: a still ring of pale cubes above the head.
	 */
	public static final ParticleGroup PURIFICATION_HALO = new ParticleGroup()
			.ring("bard", 10, 0.4, 0.6, 0, 40, 0xFFFFF6D3);

	/**
	 * Spawned at the eyes: orange cubes bursting outward around the body.
	 */
	public static final ParticleGroup FIRE_OF_LIGHT = new ParticleGroup()
			.ring("bard", 12, 1, -0.5, 0.15, 20, 0xFFFFAA00);
}
