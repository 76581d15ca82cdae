// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): what a particle is made with.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
