// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the integrated server: one flat overworld, its players and commands, and the tick.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();

    public MinecraftServer() {
        ServerLifecycleHooks.setCurrentServer(this);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }

    /**
     * Posts only ServerTickEvent.Post after the overworld ticks; the real server also posts
     * ServerTickEvent.Pre before ticking.
     */
    public void tickServer() {
        overworld.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
