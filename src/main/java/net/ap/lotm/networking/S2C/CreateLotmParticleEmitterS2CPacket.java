/*
 * Sends a request from server to client to start a particle emitter at a point in a given
 * dimension. STREAM_CODEC writes and reads the five record fields in a fixed order. On the client,
 * handle passes them to ParticleEmitterRegistry.create on the main game thread, widening the float
 * position back to a Vec3.
 */
package net.ap.lotm.networking.S2C;

import net.ap.lotm.particle.custom.ParticleEmitterRegistry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.joml.Vector3f;

public record CreateLotmParticleEmitterS2CPacket(String id, Vector3f pos, int lifetime, CompoundTag data, String dimension) implements CustomPacketPayload
{
    public static final CustomPacketPayload.Type<CreateLotmParticleEmitterS2CPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "create_lotm_particle_emitter"));

    /**
     * The codec order id, pos, lifetime, data, dimension must match the record's components so
     * CreateLotmParticleEmitterS2CPacket::new receives each value in its place; pos travels as
     * floats, so double precision is lost.
     */
    public static final StreamCodec<? super RegistryFriendlyByteBuf, CreateLotmParticleEmitterS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            CreateLotmParticleEmitterS2CPacket::id,
            ByteBufCodecs.VECTOR3F,
            CreateLotmParticleEmitterS2CPacket::pos,
            ByteBufCodecs.INT, CreateLotmParticleEmitterS2CPacket::lifetime,
            ByteBufCodecs.COMPOUND_TAG, CreateLotmParticleEmitterS2CPacket::data,
            ByteBufCodecs.STRING_UTF8, CreateLotmParticleEmitterS2CPacket::dimension,
            CreateLotmParticleEmitterS2CPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type()
    {
        return TYPE;
    }

    public void handle(IPayloadContext context)
    {
        // enqueueWork moves the call off the network thread onto the main thread; the result of
        // create is not kept.
        context.enqueueWork(() -> ParticleEmitterRegistry.create(id, new Vec3(pos), lifetime, data, dimension));
    }
}
