// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a player on the server; what it is sent is printed.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name) { super(level, name); }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    @Override
    public void sendSystemMessage(Component message) { System.out.println("[chat] " + message.getString()); }
    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    @Override
    protected int getPermissionLevel() { return 4; }

    /** Takes over the old player's data: all attachments, or after a death those copied on death. */
    public void restoreFrom(ServerPlayer that, boolean keepEverything) {
        copyAttachmentsFrom(that, !keepEverything);
    }
}
