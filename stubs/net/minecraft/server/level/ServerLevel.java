// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the server's level; every entity added gets a client copy, which takes the server state after each tick.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel(MinecraftServer server) {
        super(false);
    }

    @Override
    public List<ServerPlayer> players() { return entityList().stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList(); }
    public Iterable<Entity> getAllEntities() { return entityList(); }

    /** Adds the entity unless EntityJoinLevelEvent is cancelled, and gives the client its copy (players are paired by whoever makes them). */
    @Override
    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        super.addFreshEntity(entity);
        ClientLevel clientLevel = Minecraft.getInstance().level;
        Entity copy = clientLevel == null ? null : entity.getType().create(clientLevel);
        if (copy != null) {
            copy.setId(entity.getId());
            copy.moveTo(entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(), entity.getXRot());
            copy.copyFromServer(entity);
            clientLevel.addEntity(copy);
        }
        return true;
    }

    /** Adds a joining or respawned player. */
    public void addNewPlayer(ServerPlayer player) { addFreshEntity(player); }
    @Override
    public void onEntityRemoved(Entity entity) {
        super.onEntityRemoved(entity);
        ClientLevel clientLevel = Minecraft.getInstance().level;
        if (clientLevel != null && clientLevel.getEntity(entity.getId()) != null) clientLevel.removeEntity(entity.getId(), entity.getRemovalReason());
    }

    /** Ticks every entity, then every client copy takes its server entity's state. */
    public void tick() {
        tickEntities();
        ClientLevel clientLevel = Minecraft.getInstance().level;
        if (clientLevel == null) return;
        for (Entity entity : entityList()) {
            Entity copy = clientLevel.getEntity(entity.getId());
            if (copy != null) copy.copyFromServer(entity);
        }
    }

    /** Sends the particles to every player; returns how many got them. */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        System.out.printf("[particles] %s %.2f %.2f %.2f %d%n", type, x, y, z, count);
        return players().size();
    }

    /** Heard by every player but the excepted one (who plays it on its own client). */
    @Override
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (players().stream().anyMatch(p -> p != except)) printSound(sound, x, y, z);
    }
}
