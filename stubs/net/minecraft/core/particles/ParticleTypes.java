// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the vanilla particle kinds the mod uses.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType SWEEP_ATTACK = register("sweep_attack");
    public static final SimpleParticleType FLASH = register("flash");

    private static SimpleParticleType register(String name) {
        return new SimpleParticleType(ResourceLocation.withDefaultNamespace(name));
    }
}
