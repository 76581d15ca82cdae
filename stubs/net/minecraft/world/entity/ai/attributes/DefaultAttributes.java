// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the attribute supplier of every living entity type: vanilla ones and those mods put.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(
            EntityType.PLAYER, Player.createAttributes().build(),
            EntityType.ZOMBIE, Zombie.createAttributes().build(),
            EntityType.ZOMBIE_VILLAGER, Zombie.createAttributes().build(),
            EntityType.VILLAGER, Villager.createAttributes().build(),
            EntityType.CHICKEN, Chicken.createAttributes().build()));

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) throw new IllegalStateException("No attributes for " + type);
        return supplier;
    }

    /**
     * Suppliers are put here directly; in NeoForge, mods hand them to
     * EntityAttributeCreationEvent, and the vanilla map cannot be changed.
     */
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
}
