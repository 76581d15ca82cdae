// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a rule for which block positions a mob may spawn in.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;

public interface SpawnPlacementType {
    boolean isSpawnPositionOk(LevelAccessor level, BlockPos pos, EntityType<?> entityType);
}
