// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a block in one state; every block here has one state.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }
    public Block getBlock() { return block; }
    public boolean isAir() { return block == Blocks.AIR; }
}
