// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): who runs a command, where, and where its replies go.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final Entity entity;

    // Position, level, permission level and name are taken as the host takes them; no command here reads them.
    public CommandSourceStack(Entity entity, Vec3 position, ServerLevel level, int permissionLevel, String textName) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        entity.sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        entity.sendSystemMessage(message);
    }
}
