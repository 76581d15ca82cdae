// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a ray's hit on a block face, or a miss.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final boolean miss;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        this(false, location);
    }

    private BlockHitResult(boolean miss, Vec3 location) {
        super(location);
        this.miss = miss;
    }

    public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos blockPos) {
        return new BlockHitResult(true, location);
    }

    public Type getType() { return miss ? Type.MISS : Type.BLOCK; }
}
