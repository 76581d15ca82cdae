// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): who runs a command, where, and where its replies go.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final Entity entity;
    private final Vec3 position;
    private final ServerLevel level;

    // Permission level and name are taken as the host takes them; no command here checks them.
    public CommandSourceStack(Entity entity, Vec3 position, ServerLevel level, int permissionLevel, String textName) {
        this.entity = entity;
        this.position = position;
        this.level = level;
    }

    public Entity getEntity() {
        return entity;
    }

    public ServerPlayer getPlayer() {
        return entity instanceof ServerPlayer player ? player : null;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public MinecraftServer getServer() {
        return level.getServer();
    }

    public Vec3 getPosition() {
        return position;
    }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        entity.sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        entity.sendSystemMessage(message);
    }
}
