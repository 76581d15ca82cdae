/*
 * Carries one entity network id as an int and, on the client's main thread, opens a
 * WhiteTowerCopyScreen for it. The screen gets only the id, so the entity's data is expected to
 * have come first, for example through SyncEntityLotmDataS2CPacket.
 */
package net.ap.lotm.networking.S2C;

import net.ap.lotm.screen.WhiteTowerCopyScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Opens the copy screen listing the abilities of the entity with this network id. Its data is
 * synced just before.
 */
public record OpenWhiteTowerCopyMenuS2C(int entityId) implements CustomPacketPayload {
    public static final Type<OpenWhiteTowerCopyMenuS2C> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "open_white_tower_copy_menu"));

    /**
     * A single INT field; a network id only identifies an entity within the current session.
     */
    public static final StreamCodec<? super RegistryFriendlyByteBuf, OpenWhiteTowerCopyMenuS2C> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, OpenWhiteTowerCopyMenuS2C::entityId,
            OpenWhiteTowerCopyMenuS2C::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(final IPayloadContext ctx) {
        // No lookup is done here; the id goes to the screen as is.
        ctx.enqueueWork(() -> Minecraft.getInstance().setScreen(new WhiteTowerCopyScreen(entityId)));
    }
}
