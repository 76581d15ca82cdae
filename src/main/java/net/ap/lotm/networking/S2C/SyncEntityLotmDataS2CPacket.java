package net.ap.lotm.networking.S2C;

import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Replaces the data of any living entity on the receiving client, found by its network id.
 */
public record SyncEntityLotmDataS2CPacket(CompoundTag data, int entityId) implements CustomPacketPayload {
    public static final Type<SyncEntityLotmDataS2CPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "sync_entity_lotm_data"));

    public static final StreamCodec<? super RegistryFriendlyByteBuf, SyncEntityLotmDataS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.COMPOUND_TAG, SyncEntityLotmDataS2CPacket::data,
            ByteBufCodecs.INT, SyncEntityLotmDataS2CPacket::entityId,
            SyncEntityLotmDataS2CPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (Minecraft.getInstance().level == null) return;
            // An entity this client has not loaded, or one that is not living, is skipped.
            if (!(Minecraft.getInstance().level.getEntity(entityId) instanceof LivingEntity living)) return;
            // A copy, as in SyncLotmDataS2CPacket: an unencoded payload must not share tags with the server.
            living.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).deserializeNBT(living.registryAccess(), data.copy());
        });
    }
}
