// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a kind of block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultBlockState = new BlockState(this);

    public BlockState defaultBlockState() { return defaultBlockState; }
}
