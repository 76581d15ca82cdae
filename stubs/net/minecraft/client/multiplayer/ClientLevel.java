// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the client's level, holding the copies of the server's entities.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); }

    /** Entities only come from the server on the client. */
    @Override
    public boolean addFreshEntity(Entity entity) { return false; }

    public void addEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return;
        super.addFreshEntity(entity);
    }

    public void removeEntity(int id, Entity.RemovalReason reason) {
        Entity entity = getEntity(id);
        if (entity != null) entity.remove(reason);
    }

    @Override
    public void tickEntities() { super.tickEntities(); }

    /** Only the local player hears a sound it played itself. */
    @Override
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (except != null && except == Minecraft.getInstance().player) printSound(sound, x, y, z);
    }

    @Override
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        printSound(sound, x, y, z);
    }
}
