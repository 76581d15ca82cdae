/*
 * A payload with no fields; when the client handles it, a new TravelerScreen takes the place of
 * the current screen.
 */
package net.ap.lotm.networking.S2C;

import net.ap.lotm.screen.TravelerScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Opens the traveler's door destination screen. It carries nothing.
 */
public record OpenTravelerScreenS2CPacket() implements CustomPacketPayload {
    public static final Type<OpenTravelerScreenS2CPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "open_traveler_screen"));

    /**
     * StreamCodec.unit writes no bytes and decodes to this one shared instance, which works
     * because the record holds no state.
     */
    public static final StreamCodec<? super RegistryFriendlyByteBuf, OpenTravelerScreenS2CPacket> STREAM_CODEC = StreamCodec.unit(new OpenTravelerScreenS2CPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(final IPayloadContext ctx) {
        // Run through enqueueWork because screens are changed on the main client thread; setScreen
        // replaces whatever screen is open.
        ctx.enqueueWork(() -> Minecraft.getInstance().setScreen(new TravelerScreen()));
    }
}
