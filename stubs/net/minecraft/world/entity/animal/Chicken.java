// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the vanilla chicken.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Minecraft's Chicken extends Animal, not PathfinderMob directly.
 */
public class Chicken extends PathfinderMob {
    public Chicken(EntityType<? extends Chicken> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return createMobAttributes().add(Attributes.MAX_HEALTH, 4.0).add(Attributes.MOVEMENT_SPEED, 0.25);
    }
}
