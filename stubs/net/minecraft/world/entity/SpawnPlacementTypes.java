// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the built-in spawn placement rules.
package net.minecraft.world.entity;

public interface SpawnPlacementTypes {
    /** Solid ground below. */
    SpawnPlacementType ON_GROUND = (level, pos, type) -> !level.getBlockState(pos.below()).isAir();
}
