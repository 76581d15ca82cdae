// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): why a mob is spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    SPAWNER
}
