// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): spawn groups of entity types.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, MISC
}
