// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the vanilla zombie villager.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ZombieVillager extends Zombie {
    public ZombieVillager(EntityType<? extends ZombieVillager> type, Level level) { super(type, level); }
}
