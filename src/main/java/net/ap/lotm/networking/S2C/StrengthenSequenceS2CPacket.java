/*
 * Carries power and time as two ints. On the client's main thread it applies
 * strengthenSequencePower to the receiving player's data attachment, keeping the client's copy in
 * step with the server.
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
 * Mirrors a server-side strengthenSequencePower(power, time) on the receiving player's client.
 */
public record StrengthenSequenceS2CPacket(int power, int time) implements CustomPacketPayload {
    public static final Type<StrengthenSequenceS2CPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "strengthen_sequence"));

    /**
     * The encoder writes power first, then time, and the decoder reads them in that same order, so
     * swapping these two lines changes the wire format.
     */
    public static final StreamCodec<? super RegistryFriendlyByteBuf, StrengthenSequenceS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, StrengthenSequenceS2CPacket::power,
            ByteBufCodecs.INT, StrengthenSequenceS2CPacket::time,
            StrengthenSequenceS2CPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(final IPayloadContext ctx) {
        // The arguments follow record order, power then time; enqueueWork keeps the attachment
        // change on the main thread.
        ctx.enqueueWork(() -> ctx.player().getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).strengthenSequencePower(power, time));
    }
}
