package net.ap.lotm.particle;

import net.ap.lotm.particle.custom.LotmParticle;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

/**
 * Server side only. Sends every particle of a group through LotmParticle.createInstance.
 */
public class ParticleGroupInstance
{
    /**
     * Without an entity there is no level to read the dimension from, so the group is shown in
     * the overworld.
     */
    public static void createInstance(ParticleGroup group, Vec3 pos)
    {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();

        if(server == null) return;

        spawn(group, pos, server.overworld(), null);
    }

    /**
     * The group is turned with the entity's yaw (an offset's +z points where it faces).
     */
    public static void createInstance(ParticleGroup group, Vec3 pos, LivingEntity entity)
    {
        spawn(group, pos, entity.level(), entity);
    }

    private static void spawn(ParticleGroup group, Vec3 pos, Level level, @Nullable LivingEntity entity)
    {
        for(ParticleGroup.Part part : group.getParts())
        {
            Vec3 offset = entity == null ? part.offset() : part.offset().yRot(-entity.getYRot() * Mth.DEG_TO_RAD);

            LotmParticle.createInstance(level, part.id(), pos.add(offset), part.lifetime(), part.data());
        }
    }
}
