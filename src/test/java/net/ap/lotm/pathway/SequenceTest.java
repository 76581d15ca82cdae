/*
 * Checks how a Sequence built with copySequence merges another sequence's abilities, attribute
 * modifiers and special action. It also checks how switching sequences by command swaps the
 * player's attack-damage modifiers. Both tests read ATTACK_DAMAGE, whose base for a player is 1.0,
 * so any value above that comes from a sequence's modifiers.
 */
package net.ap.lotm.pathway;

import static org.junit.jupiter.api.Assertions.*;

import net.ap.lotm.PlayerTest;
import net.ap.lotm.pathway.sun.Bard;
import net.ap.lotm.pathway.sun.LightSeeker;
import net.ap.lotm.pathway.sun.Notary;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

class SequenceTest extends PlayerTest {
    @Test
    void copyTakesAbilitiesModifiersAndSpecialActionButOwnWins() {
        Ability own = new ActiveAbility((a, p) -> {}, 0, "VVVC", Component.literal("Own"), Component.literal(""));
        // An ability is put on VVVC before Bard is copied; the test expects this own ability to
        // keep that combo while Bard's VVVV ability comes along.
        Sequence copy = new Sequence.Builder(1).addAbility(own).copySequence(Bard.INSTANCE.get()).build().get();
        assertSame(own, copy.getAbility("VVVC"));
        assertSame(Bard.SONG_OF_COURAGE, copy.getAbility("VVVV"));
        assertSame(Notary.SWITCH_NULLIFICATION_MODE, LightSeeker.INSTANCE.get().getSpecialAction());
        copy.onGain(player());
        // This is a second onGain with no loss in between; the single onLoss below brings the
        // value back to the base 1.0, which shows the modifiers were not added twice.
        copy.onGain(player());
        assertEquals(3.0, player().getAttributeValue(Attributes.ATTACK_DAMAGE));
        copy.onLoss(player());
        assertEquals(1.0, player().getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Test
    void changingSequenceSwapsModifiers() {
        // Going from notary to bard gives 3.0, and reader then returns to the base 1.0, so the old
        // sequence's modifiers do not linger after a change.
        play("/lotm sequence lotm:notary", "/lotm sequence lotm:bard");
        assertEquals(3.0, player().getAttributeValue(Attributes.ATTACK_DAMAGE));
        play("/lotm sequence lotm:reader");
        assertEquals(1.0, player().getAttributeValue(Attributes.ATTACK_DAMAGE));
    }
}
