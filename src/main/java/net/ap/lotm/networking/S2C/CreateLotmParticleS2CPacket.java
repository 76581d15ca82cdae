/*
 * Carries a particle spawn from server to client. LotmParticle.createInstance builds it with the
 * level's dimension id, STREAM_CODEC sends the five fields, and handle hands them to
 * LotmParticleRegistry.create on the main thread.
 */
package net.ap.lotm.networking.S2C;

import net.ap.lotm.particle.custom.LotmParticleRegistry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.joml.Vector3f;

public record CreateLotmParticleS2CPacket(String id, Vector3f pos, int lifetime, CompoundTag data, String dimension) implements CustomPacketPayload
{
    public static final CustomPacketPayload.Type<CreateLotmParticleS2CPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "create_lotm_particle"));

    /**
     * Field order must match the record components, and the position is cut to float precision on
     * the way.
     */
    public static final StreamCodec<? super RegistryFriendlyByteBuf, CreateLotmParticleS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            CreateLotmParticleS2CPacket::id,
            ByteBufCodecs.VECTOR3F,
            CreateLotmParticleS2CPacket::pos,
            ByteBufCodecs.INT, CreateLotmParticleS2CPacket::lifetime,
            ByteBufCodecs.COMPOUND_TAG, CreateLotmParticleS2CPacket::data,
            ByteBufCodecs.STRING_UTF8, CreateLotmParticleS2CPacket::dimension,
            CreateLotmParticleS2CPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type()
    {
        return TYPE;
    }

    public void handle(IPayloadContext context)
    {
        // An unknown id makes create return null and nothing appears; a known one constructs a
        // particle that adds itself to LOTM_PARTICLES, so dropping the return value loses nothing.
        context.enqueueWork(() -> LotmParticleRegistry.create(id, new Vec3(pos), lifetime, data, dimension));
    }
}
