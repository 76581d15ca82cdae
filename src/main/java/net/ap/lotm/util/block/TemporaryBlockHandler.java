package net.ap.lotm.util.block;

import java.util.HashMap;
import java.util.Map;

import net.ap.lotm.scheduler.LotmScheduler;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class TemporaryBlockHandler {
    private record Placement(Level level, BlockPos pos) {}

    /**
     * The block that stood at each temporarily changed position. A position set again before it
     * is restored keeps its first original, so the real block comes back, not the temporary one.
     */
    private static final Map<Placement, BlockState> ORIGINALS = new HashMap<>();

    public static void setTemporaryBlock(Level level, BlockState state, BlockPos pos, int ticks) {
        Placement placement = new Placement(level, pos);
        ORIGINALS.putIfAbsent(placement, level.getBlockState(pos));
        level.setBlock(pos, state, 3);
        LotmScheduler.schedule(ticks, placement, p -> {
            BlockState original = ORIGINALS.remove(p);
            if (original != null) p.level().setBlock(p.pos(), original, 3);
        });
    }
}
