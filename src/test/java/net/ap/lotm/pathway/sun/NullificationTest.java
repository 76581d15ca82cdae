/*
 * Tests Notary's Nullification, which is cast on the entity in front by pressing X four times and
 * whose effect depends on a mode cycled with R. The nullify helper sets the sequence, switches
 * mode the given number of times and casts. Each test then checks one mode's effect, or the
 * messages shown when the target is unfit.
 */
package net.ap.lotm.pathway.sun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.ap.lotm.PlayerTest;
import net.ap.lotm.pathway.SequenceRegistry;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class NullificationTest extends PlayerTest {
    /**
     * Returns the text printed during the cast, so tests can look for the ability's chat feedback.
     */
    private String nullify(int modeSwitches) {
        play("/lotm sequence lotm:notary", "tick 1");
        // 3 ticks pass after each R press before the next press or the cast.
        for (int i = 0; i < modeSwitches; i++) play("R", "tick 3");
        return play("X", "X", "X", "X");
    }

    @Test
    void motionHoldsTargetStill() {
        Entity zombie = spawn("minecraft:zombie");
        // One switch selects the mode that freezes the target's motion.
        nullify(1);
        double z = zombie.getZ();
        // The zombie's z holds through 400 ticks and drops on the 401st, so the freeze lasts
        // exactly 400 ticks.
        play("tick 400");
        assertEquals(z, zombie.getZ());
        play("tick 1");
        assertTrue(zombie.getZ() < z);
    }

    @Test
    void healingStopsHealing() {
        LivingEntity zombie = (LivingEntity) spawn("minecraft:zombie");
        zombie.setHealth(10);
        // Two switches select the healing mode; a 5-point heal by command then still leaves health
        // at 10.
        nullify(2);
        play("heal " + zombie.getId() + " 5");
        assertEquals(10, zombie.getHealth());
    }

    @Test
    void sequenceDisablesBeyonderForSixHundredTicks() {
        Entity beyonder = spawn("lotm:beyonder");
        play("as " + beyonder.getId() + " /lotm sequence lotm:bard");
        // Five switches select the mode that strips a sequence: the Bard beyonder reads as NONE
        // through tick 599 and has Bard again on tick 600.
        nullify(5);
        play("tick 599");
        assertSame(SequenceRegistry.NONE.get(), data(beyonder).getSequence());
        play("tick 1");
        assertSame(Bard.INSTANCE.get(), data(beyonder).getSequence());
    }

    @Test
    void missingTargetResetsCooldown() {
        spawn("minecraft:zombie");
        // The first cast hits a zombie with no sequence; after the player turns away, the second
        // cast finds no entity, and neither failure leaves XXXX on cooldown.
        assertTrue(nullify(5).contains("Entity does not have a sequence!"));
        play("tick 1", "turn 180 0");
        assertTrue(play("X", "X", "X", "X").contains("No entity found!"));
        play("tick 1");
        assertFalse(data(player()).onCooldown("XXXX"));
    }
}
