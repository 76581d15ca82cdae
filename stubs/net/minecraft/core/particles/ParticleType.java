// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a kind of particle.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
}
