// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): read access to a level's blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor {
    BlockState getBlockState(BlockPos pos);
}
