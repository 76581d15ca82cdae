package net.ap.lotm.networking.S2C;

import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Replaces the receiving player's own data with the server's copy.
 */
public record SyncLotmDataS2CPacket(CompoundTag data) implements CustomPacketPayload {
    public static final Type<SyncLotmDataS2CPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "sync_lotm_data"));

    public static final StreamCodec<? super RegistryFriendlyByteBuf, SyncLotmDataS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.COMPOUND_TAG, SyncLotmDataS2CPacket::data,
            SyncLotmDataS2CPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            final Player player = ctx.player();
            // In single-player the payload is handed over without encoding; the copy keeps the
            // server's nested tags (ability_data) from being shared with the client.
            player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).deserializeNBT(player.registryAccess(), data.copy());
        });
    }
}
