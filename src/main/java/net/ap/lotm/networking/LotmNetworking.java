/*
 * Declares the mod's network protocol on the mod bus. It registers five client-to-server payloads
 * and nine server-to-client payloads, each with its type id, stream codec and a handler that calls
 * the payload's own handle method.
 */
package net.ap.lotm.networking;

import net.ap.lotm.networking.C2S.ActivateComboC2SPacket;
import net.ap.lotm.networking.C2S.ActivateTeleportationC2SPacket;
import net.ap.lotm.networking.C2S.ActivateWhiteTowerImitationC2SPacket;
import net.ap.lotm.networking.C2S.CreateCustomSpellComboC2SPacket;
import net.ap.lotm.networking.C2S.SwitchSequenceC2SPacket;
import net.ap.lotm.networking.S2C.CreateLotmParticleEmitterS2CPacket;
import net.ap.lotm.networking.S2C.CreateLotmParticleS2CPacket;
import net.ap.lotm.networking.S2C.CreateLotmProjectileS2CPacket;
import net.ap.lotm.networking.S2C.DisableSequenceS2CPacket;
import net.ap.lotm.networking.S2C.OpenTravelerScreenS2CPacket;
import net.ap.lotm.networking.S2C.OpenWhiteTowerCopyMenuS2C;
import net.ap.lotm.networking.S2C.StrengthenSequenceS2CPacket;
import net.ap.lotm.networking.S2C.SyncEntityLotmDataS2CPacket;
import net.ap.lotm.networking.S2C.SyncLotmDataS2CPacket;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers every payload of the mod with its codec and handler.
 */
@EventBusSubscriber(modid = "lotm", bus = EventBusSubscriber.Bus.MOD)
public class LotmNetworking {
    @SubscribeEvent
    public static void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        // Every payload below is registered under the version string "1". The connecting client
        // and the server must register matching payloads for these channels to be usable.
        final PayloadRegistrar registrar = event.registrar("1");

        // playToServer registers a payload that only a client may send and only the server
        // handles. SwitchSequenceC2SPacket, for example, queues its change onto the server thread
        // inside handle.
        registrar.playToServer(ActivateComboC2SPacket.TYPE, ActivateComboC2SPacket.STREAM_CODEC, (p, ctx) -> p.handle(ctx));
        registrar.playToServer(ActivateTeleportationC2SPacket.TYPE, ActivateTeleportationC2SPacket.STREAM_CODEC, (p, ctx) -> p.handle(ctx));
        registrar.playToServer(ActivateWhiteTowerImitationC2SPacket.TYPE, ActivateWhiteTowerImitationC2SPacket.STREAM_CODEC, (p, ctx) -> p.handle(ctx));
        registrar.playToServer(CreateCustomSpellComboC2SPacket.TYPE, CreateCustomSpellComboC2SPacket.STREAM_CODEC, (p, ctx) -> p.handle(ctx));
        // This is the payload the client key handler sends after switching its own sequence, so
        // the server can follow.
        registrar.playToServer(SwitchSequenceC2SPacket.TYPE, SwitchSequenceC2SPacket.STREAM_CODEC, (p, ctx) -> p.handle(ctx));

        // playToClient is the reverse of playToServer: these payloads are sent by the server and
        // handled only on the client.
        registrar.playToClient(CreateLotmParticleS2CPacket.TYPE, CreateLotmParticleS2CPacket.STREAM_CODEC, (p, ctx) -> p.handle(ctx));
        registrar.playToClient(CreateLotmParticleEmitterS2CPacket.TYPE, CreateLotmParticleEmitterS2CPacket.STREAM_CODEC, (p, ctx) -> p.handle(ctx));
        registrar.playToClient(CreateLotmProjectileS2CPacket.TYPE, CreateLotmProjectileS2CPacket.STREAM_CODEC, (p, ctx) -> p.handle(ctx));
        // Two sync payloads are registered: one for the local player's data and one for another
        // entity's data, each with its own type id and codec.
        registrar.playToClient(SyncLotmDataS2CPacket.TYPE, SyncLotmDataS2CPacket.STREAM_CODEC, (p, ctx) -> p.handle(ctx));
        registrar.playToClient(SyncEntityLotmDataS2CPacket.TYPE, SyncEntityLotmDataS2CPacket.STREAM_CODEC, (p, ctx) -> p.handle(ctx));
        registrar.playToClient(DisableSequenceS2CPacket.TYPE, DisableSequenceS2CPacket.STREAM_CODEC, (p, ctx) -> p.handle(ctx));
        registrar.playToClient(StrengthenSequenceS2CPacket.TYPE, StrengthenSequenceS2CPacket.STREAM_CODEC, (p, ctx) -> p.handle(ctx));
        registrar.playToClient(OpenTravelerScreenS2CPacket.TYPE, OpenTravelerScreenS2CPacket.STREAM_CODEC, (p, ctx) -> p.handle(ctx));
        // Each lambda only forwards the payload and its context to the payload's handle method.
        // Any change of thread or side check happens inside that method, not here.
        registrar.playToClient(OpenWhiteTowerCopyMenuS2C.TYPE, OpenWhiteTowerCopyMenuS2C.STREAM_CODEC, (p, ctx) -> p.handle(ctx));
    }
}
