/*
 * Checks the timing of work that runs later through LotmScheduler and TemporaryBlockHandler. It
 * covers a Secrets Sorcerer barrier ring that lasts 300 ticks and a Solar High Priest holy light
 * that strikes 5 ticks after the cast with purification damage. It also covers tasks scheduled
 * from inside a task, and a block replaced twice that goes back to its first state.
 */
package net.ap.lotm.scheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.ap.lotm.PlayerTest;
import net.ap.lotm.register.DamageTypeRegistry;
import net.ap.lotm.util.block.TemporaryBlockHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import org.junit.jupiter.api.Test;

class SchedulerTest extends PlayerTest {
    @Test
    void spaceConcealmentRingStandsFor300Ticks() {
        BlockPos post = new BlockPos(10, 64, 0);
        // The post at (10, 64, 0) is a barrier through tick 299 and air at tick 300.
        play("/lotm sequence lotm:secrets_sorcerer", "Z", "V", "V", "V", "tick 299");
        assertEquals(Blocks.BARRIER, level().getBlockState(post).getBlock());
        play("tick 1");
        assertTrue(level().getBlockState(post).isAir());
    }

    @Test
    void holyLightHitsFiveTicksLaterWithPurification() {
        play("/lotm sequence lotm:solar_high_priest", "turn 0 45");
        LivingEntity zombie = (LivingEntity) spawn("minecraft:zombie 5");
        List<Boolean> purification = new ArrayList<>();
        // Records, for every hit on this zombie, whether its damage source is purification.
        Consumer<LivingIncomingDamageEvent> listener = e -> { if (e.getEntity() == zombie) purification.add(e.getSource().is(DamageTypeRegistry.PURIFICATION)); };
        NeoForge.EVENT_BUS.addListener(LivingIncomingDamageEvent.class, listener);
        play("Z", "Z", "Z", "Z", "tick 4");
        assertEquals(20f, zombie.getHealth());
        play("tick 1");
        // The listener is unregistered before the assert, so a failing assertion cannot leave it
        // on the global bus for later tests.
        NeoForge.EVENT_BUS.unregister(listener);
        // Health and sources are compared as one list so a failure shows both together: after no
        // damage in the first 4 ticks, one purification hit takes health from 20 to 6.
        assertEquals(List.of(6f, List.of(true)), List.of(zombie.getHealth(), purification));
    }

    @Test
    void taskScheduledFromATaskRunsOnALaterTick() {
        List<String> ran = new ArrayList<>();
        // Outer runs after one tick and schedules inner with delay 0, yet inner still waits for
        // the following tick rather than running in the same pass.
        LotmScheduler.schedule(1, "outer", t -> {
            ran.add(t);
            LotmScheduler.schedule(0, "inner", ran::add);
        });
        play("tick 1");
        assertEquals(List.of("outer"), ran);
        play("tick 1");
        assertEquals(List.of("outer", "inner"), ran);
    }

    @Test
    void blockSetTwiceComesBackToTheOriginal() {
        BlockPos pos = new BlockPos(2, 63, 2);
        TemporaryBlockHandler.setTemporaryBlock(level(), Blocks.BARRIER.defaultBlockState(), pos, 10);
        // A second temporary block goes on the same spot with a longer life; once both expire,
        // stone comes back, not the barrier, so the first saved state is the one restored.
        TemporaryBlockHandler.setTemporaryBlock(level(), Blocks.AIR.defaultBlockState(), pos, 20);
        play("tick 20");
        assertEquals(Blocks.STONE, level().getBlockState(pos).getBlock());
    }
}
