// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a player, on the server or the client.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    /**
     * Minecraft also adds ATTACK_SPEED, LUCK and the block and entity interaction ranges here,
     * which this stub leaves out.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1F);
    }

    public Abilities getAbilities() { return abilities; }
    @Override
    public Component getName() { return Component.literal(name); }

    public void displayClientMessage(Component message, boolean actionBar) {
    }

    /** Played for everyone else; the player's own client plays it for itself. */
    @Override
    public void playSound(SoundEvent sound, float volume, float pitch) {
        level().playSound(this, getX(), getY(), getZ(), sound, SoundSource.PLAYERS, volume, pitch);
    }
}
