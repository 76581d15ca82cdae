// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): hands payloads straight to the other side's handler
// (client and server share one process, so nothing is encoded).
package net.neoforged.neoforge.network;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // Handlers see the first player in the server's list as the sender, and getFirst throws if
        // no player has joined yet, where NeoForge uses the connection the payload came from.
        Player player = ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers().getFirst();
        deliver(PayloadRegistrar.SERVER_HANDLERS, player, payload, payloads);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // The player argument is ignored and the payload goes to this process's one client,
        // whereas NeoForge sends it only to that player's connection.
        toClient(payload, payloads);
    }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        toClient(payload, payloads);
    }

    // The one client of this process receives it, once it has a player.
    private static void toClient(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player player = Minecraft.getInstance().player;
        if (player != null) deliver(PayloadRegistrar.CLIENT_HANDLERS, player, payload, payloads);
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Map<CustomPacketPayload.Type<?>, IPayloadHandler<?>> handlers, Player player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        IPayloadContext context = new Context(player);
        for (int i = -1; i < payloads.length; i++) {
            CustomPacketPayload p = i < 0 ? payload : payloads[i];
            IPayloadHandler<CustomPacketPayload> handler = (IPayloadHandler<CustomPacketPayload>) handlers.get(p.type());
            if (handler == null) throw new IllegalStateException("Unregistered payload " + p.type().id());
            handler.handle(p, context);
        }
    }

    private record Context(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            return enqueueWork(() -> {
                task.run();
                return null;
            });
        }

        // Runs the task at once, as the main thread would; a failure is logged and completes the future exceptionally.
        @Override
        public <T> CompletableFuture<T> enqueueWork(Supplier<T> task) {
            try {
                return CompletableFuture.completedFuture(task.get());
            } catch (RuntimeException e) {
                System.err.println("Failed to process a synchronized task of the payload: " + e);
                e.printStackTrace();
                return CompletableFuture.failedFuture(e);
            }
        }
    }
}
