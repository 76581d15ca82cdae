package net.ap.lotm.particle.custom;

import java.util.ArrayList;
import java.util.List;

import net.ap.lotm.networking.S2C.CreateLotmParticleEmitterS2CPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Client-side spawner of particles. An emitter is not drawn: it leaves LOTM_PARTICLES at once and
 * lives in EMITTERS instead, where the client tick ages it by one tick at a time.
 */
public abstract class ParticleEmitter extends LotmParticle
{
    /**
     * Client thread only, like LOTM_PARTICLES.
     */
    public static final List<ParticleEmitter> EMITTERS = new ArrayList<>();

    /**
     * INSTANT emits once, on the first tick. BURST emits every spawnInterval ticks while alive.
     */
    public enum EmitType
    {
        INSTANT,
        BURST
    }

    protected EmitType type = EmitType.INSTANT;
    protected int spawnInterval = 1;

    public ParticleEmitter(Vec3 pos, float lifetime, CompoundTag data, String dimension)
    {
        super(pos, lifetime, data, dimension);

        LOTM_PARTICLES.remove(this);
        EMITTERS.add(this);
    }

    /**
     * Server side only. Like LotmParticle.createInstance, every player gets it and each client
     * filters by the dimension string.
     */
    public static void createInstance(Level level, String id, Vec3 pos, int lifetime, CompoundTag data)
    {
        if(level == null) return;

        if(level.isClientSide) return;

        PacketDistributor.sendToAllPlayers(
                new CreateLotmParticleEmitterS2CPacket(id, pos.toVector3f(), lifetime, data, level.dimension().location().toString())
        );
    }

    public abstract void emit();

    public Level getLevel()
    {
        return Minecraft.getInstance().level;
    }

    /**
     * Called once per client tick. In another dimension the emitter waits, as particles do.
     */
    public void tick()
    {
        if(!inPlayerDimension()) return;

        if(type == EmitType.INSTANT ? deltaTime == 0 : deltaTime % spawnInterval == 0) emit();

        deltaTime++;
        lifetime--;

        if(lifetime <= 0) EMITTERS.remove(this);
    }
}
