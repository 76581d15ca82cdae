/*
 * A payload of one int: STREAM_CODEC writes and reads time, TYPE names it on the wire, and handle
 * passes it to the receiving player's data attachment.
 */
package net.ap.lotm.networking.S2C;

import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Mirrors a server-side disableSequence(time) on the receiving player's client.
 */
public record DisableSequenceS2CPacket(int time) implements CustomPacketPayload {
    /**
     * The two sides match this payload by its id, lotm:disable_sequence.
     */
    public static final Type<DisableSequenceS2CPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "disable_sequence"));

    public static final StreamCodec<? super RegistryFriendlyByteBuf, DisableSequenceS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, DisableSequenceS2CPacket::time,
            DisableSequenceS2CPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(final IPayloadContext ctx) {
        // enqueueWork moves the change onto the main game thread, because network handlers may run
        // off it; ctx.player() is this client's own player.
        ctx.enqueueWork(() -> ctx.player().getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).disableSequence(time));
    }
}
