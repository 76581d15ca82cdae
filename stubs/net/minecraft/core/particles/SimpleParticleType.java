// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a particle kind without options; prints as its id.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    private final ResourceLocation id;

    SimpleParticleType(ResourceLocation id) {
        this.id = id;
    }

    public SimpleParticleType getType() { return this; }

    public String toString() { return id.toString(); }
}
