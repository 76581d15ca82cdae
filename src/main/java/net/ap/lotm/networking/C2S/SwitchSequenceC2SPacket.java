/*
 * Carries one boolean from client to server. The key handler sends it right after switching its
 * own copy of the data, so the server copy steps in the same direction.
 */
package net.ap.lotm.networking.C2S;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Moves the server's current sequence along with the client's: to the next held one, or to the
 * previous one when next is false.
 */
public record SwitchSequenceC2SPacket(boolean next) implements CustomPacketPayload {
    public static final Type<SwitchSequenceC2SPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "switch_sequence"));

    /**
     * The wire form is one boolean. StreamCodec.composite writes it with BOOL and reads it back
     * through the record constructor.
     */
    public static final StreamCodec<? super RegistryFriendlyByteBuf, SwitchSequenceC2SPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, SwitchSequenceC2SPacket::next,
            SwitchSequenceC2SPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(final IPayloadContext ctx) {
        // Payload handlers run off the main server thread, so the data change is queued onto it.
        // ctx.player() here is the server player who sent the packet.
        ctx.enqueueWork(() -> {
            final ILotmData data = ctx.player().getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
            if (next) data.nextSequence();
            else data.previousSequence();
        });
    }
}
