package net.ap.lotm.particle.custom;

import com.mojang.datafixers.util.Function4;

import java.util.HashMap;
import java.util.Map;

import net.ap.lotm.pathway.sun.particles.emitter.BardParticleEmitter;
import net.ap.lotm.pathway.whitetower.particles.FireCubeExplosionParticleEmitter;
import net.ap.lotm.pathway.whitetower.particles.FireCubeParticleEmitter;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec3;

public class ParticleEmitterRegistry
{
    /**
     * Maps emitter ids to constructors taking position, lifetime, data and dimension.
     */
    private final static Map<String, Function4<Vec3, Integer, CompoundTag, String, ParticleEmitter>> EMITTER_REGISTRY = new HashMap<>();

    static
    {
        EMITTER_REGISTRY.put("bard", BardParticleEmitter::new);
        EMITTER_REGISTRY.put("fire_bullet", FireCubeParticleEmitter::new);
        EMITTER_REGISTRY.put("fire_cube_explosion", FireCubeExplosionParticleEmitter::new);
    }

    /**
     * Returns null for an unknown id. Otherwise the new emitter has already added itself to
     * ParticleEmitter.EMITTERS.
     */
    public static ParticleEmitter create(String id, Vec3 pos, int lifetime, CompoundTag data, String dimension)
    {
        Function4<Vec3, Integer, CompoundTag, String, ParticleEmitter> instantiator = EMITTER_REGISTRY.get(id);
        if (instantiator == null) {
            return null;
        }

        return instantiator.apply(pos, lifetime, data, dimension);
    }
}
