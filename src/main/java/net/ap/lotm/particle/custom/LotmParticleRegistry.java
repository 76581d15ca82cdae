/*
 * Maps string ids to particle constructors so packets and createInstanceClient can build particles
 * by name. The static block fills in the built-in ids the first time the class is used. register
 * can add or replace entries, and create looks one up and builds the particle.
 */
package net.ap.lotm.particle.custom;

import com.mojang.datafixers.util.Function4;

import java.util.HashMap;
import java.util.Map;

import net.ap.lotm.pathway.death.particle.DeathTargetParticle;
import net.ap.lotm.pathway.door.particles.DoorCube;
import net.ap.lotm.pathway.sun.particles.BardParticle;
import net.ap.lotm.pathway.sun.particles.CondensedWhiteRayParticle;
import net.ap.lotm.pathway.sun.particles.HolyLightSummoningParticle;
import net.ap.lotm.pathway.sun.particles.MiniatureSunParticle;
import net.ap.lotm.pathway.sun.particles.SunBuffShockwaveParticle;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec3;

public class LotmParticleRegistry
{
    private final static Map<String, Function4<Vec3, Integer, CompoundTag, String, LotmParticle>> PARTICLE_REGISTRY = new HashMap<>();

    static
    {
        register("death_target", DeathTargetParticle::new);
        register("bard", BardParticle::new);
        register("miniature_sun", MiniatureSunParticle::new);
        register("sun_buff_shockwave", SunBuffShockwaveParticle::new);
        register("holy_light_summoning", HolyLightSummoningParticle::new);
        register("condensed_white_ray", CondensedWhiteRayParticle::new);
        register("door_cube", DoorCube::new);
    }

    /**
     * Registering an existing id replaces its constructor; the map is a plain HashMap.
     */
    public static void register(String id, Function4<Vec3, Integer, CompoundTag, String, LotmParticle> instantiator)
    {
        PARTICLE_REGISTRY.put(id, instantiator);
    }

    public static LotmParticle create(String id, Vec3 pos, int lifetime, CompoundTag data, String dimension)
    {
        Function4<Vec3, Integer, CompoundTag, String, LotmParticle> instantiator = PARTICLE_REGISTRY.get(id);
        if (instantiator == null) {
            // Unknown ids give null and build nothing; callers such as the particle packet ignore
            // the result.
            return null;
        }

        // LotmParticle has a single constructor, which adds the instance to LOTM_PARTICLES, so
        // every particle built here is already live.
        return instantiator.apply(pos, lifetime, data, dimension);
    }
}
