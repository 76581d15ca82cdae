// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the server's players: joining, leaving and respawning.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }
    public List<ServerPlayer> getPlayers() { return players; }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.serverLevel().addNewPlayer(player);
    }

    public void remove(ServerPlayer player) {
        player.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        players.remove(player);
    }

    /**
     * Replaces the player by a new one with the same id at the world spawn, which takes over its
     * data (keepEverything is false after a death), then PlayerRespawnEvent.
     */
    public ServerPlayer respawn(ServerPlayer player, boolean keepEverything) {
        players.remove(player);
        player.remove(Entity.RemovalReason.DISCARDED);
        ServerLevel level = server.overworld();
        ServerPlayer fresh = new ServerPlayer(level, player.getName().getString());
        fresh.setId(player.getId());
        fresh.restoreFrom(player, keepEverything);
        fresh.moveTo(0.5, ServerLevel.GROUND_Y, 0.5, 0.0F, 0.0F);
        level.addNewPlayer(fresh);
        players.add(fresh);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh));
        return fresh;
    }
}
