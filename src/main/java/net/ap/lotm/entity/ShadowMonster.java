/*
 * A pathfinding mob defined only by its constructor and its attribute set.
 */
package net.ap.lotm.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class ShadowMonster extends PathfinderMob {
    public ShadowMonster(EntityType<? extends ShadowMonster> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from the base mob attributes and overrides three of them. A max health of 30 is
     * fifteen hearts, with speed 0.3 and attack damage 5.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 30)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.ATTACK_DAMAGE, 5);
    }
}
