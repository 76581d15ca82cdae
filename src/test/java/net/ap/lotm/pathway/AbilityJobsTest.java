/*
 * Tests abilities driven by combos and keys: the sequence command, one-shot, passive, continuous
 * and toggled abilities, mode cycling, switching between held sequences, and cooldown messages.
 * Results are checked on both the server and the client data.
 */
package net.ap.lotm.pathway;

import static org.junit.jupiter.api.Assertions.*;

import net.ap.lotm.PlayerTest;
import net.ap.lotm.pathway.sun.Bard;
import net.ap.lotm.pathway.whitetower.Polymath;
import net.ap.lotm.pathway.whitetower.WisdomAngel;
import net.ap.lotm.register.MobEffectRegistry;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

class AbilityJobsTest extends PlayerTest {
    @Test
    void commandMakesBeyonder() {
        // An unknown sequence id must print an error and leave bard in place.
        String printed = play("/lotm sequence lotm:bard", "/lotm sequence lotm:nope");
        assertEquals(3.0, player().getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertSame(Bard.INSTANCE.get(), data(player()).getSequence());
        assertSame(Bard.INSTANCE.get(), clientData().getSequence());
        assertTrue(printed.contains("Unknown sequence: lotm:nope"), printed);
    }

    @Test
    void activeAbilitiesByCombo() {
        LivingEntity zombie = (LivingEntity) spawn("minecraft:zombie");
        // Using the bard's VVVC twice, one tick apart, gives the 22s cooldown message. The later
        // combos must leave anti motion and blindness on the zombie and start the wisdom angel's
        // parry.
        String printed = play("/lotm sequence lotm:bard", "sneak on", "V", "V", "V", "C", "tick", "V", "V", "V", "C", "sneak off",
                "/lotm sequence lotm:grave_digger", "C", "C", "C", "C", "/lotm sequence lotm:trick_master", "C", "C", "C", "C",
                "/lotm sequence lotm:wisdom_angel", "V", "C", "V", "V");
        assertTrue(player().hasEffect(MobEffects.MOVEMENT_SPEED));
        assertTrue(printed.contains("On cooldown! 22s remaining"), printed);
        assertTrue(zombie.hasEffect(MobEffectRegistry.ANTI_MOTION));
        assertTrue(zombie.hasEffect(MobEffects.BLINDNESS));
        assertTrue(data(player()).isAbilityActive(WisdomAngel.PARRY));
    }

    @Test
    void specialActionCyclesModeOnBothSides() {
        // R cycles notary_nullification: after two presses 3 ticks apart, the mode is healing on
        // both sides and the mode name is printed.
        String printed = play("/lotm sequence lotm:notary", "R", "tick 3", "R");
        assertEquals("healing", data(player()).getAbilityData().getString("notary_nullification"));
        assertEquals("healing", clientData().getAbilityData().getString("notary_nullification"));
        assertTrue(printed.contains("- Healing -"), printed);
    }

    @Test
    void passiveNightVisionRenews() {
        play("/lotm sequence lotm:light_suppliant", "tick 45");
        // 200 ticks or fewer make the game flicker the effect
        assertTrue(player().getEffect(MobEffects.NIGHT_VISION).getDuration() > 200);
    }

    @Test
    void continuousAndToggleAbilities() {
        // Wisdom lasts 100 ticks: it is active after 99, and the 100th tick plays the beacon
        // deactivate sound and ends it on both sides.
        play("/lotm sequence lotm:wisdom_angel", "V", "C", "C", "V", "tick 99");
        assertTrue(data(player()).isAbilityActive(WisdomAngel.WISDOM));
        assertTrue(clientData().isAbilityActive(WisdomAngel.WISDOM));
        assertTrue(play("tick").contains("beacon.deactivate"));
        assertFalse(data(player()).isAbilityActive(WisdomAngel.WISDOM));
        assertFalse(clientData().isAbilityActive(WisdomAngel.WISDOM));

        // The light seeker's C V V C turns light form on; within 20 ticks the player is invisible
        // and past z 15.
        play("/lotm sequence lotm:light_seeker", "C", "V", "V", "C", "tick 20");
        assertTrue(player().hasEffect(MobEffects.INVISIBILITY));
        assertTrue(player().getZ() > 15, "light form moves the player");
        // The second use turns light form off and the third hits its 10-second cooldown.
        String printed = play("C", "V", "V", "C", "C", "V", "V", "C");
        assertFalse(player().hasEffect(MobEffects.INVISIBILITY));
        assertTrue(printed.contains("On cooldown! 10s remaining"), printed);
    }

    @Test
    void switchHeldSequences() {
        play("/lotm sequence lotm:polymath");
        data(player()).addExtraAbility(Bard.INSTANCE.get(), "VVVC");
        data(player()).gen();
        // RIGHT moves to the held bard and prints its name; LEFT goes back to polymath.
        String printed = play("key RIGHT");
        assertTrue(printed.contains("- Bard -"), printed);
        assertSame(Bard.INSTANCE.get(), data(player()).getSequence());
        assertSame(Bard.INSTANCE.get(), clientData().getSequence());
        play("key LEFT");
        assertSame(Polymath.INSTANCE.get(), data(player()).getSequence());
        assertSame(Polymath.INSTANCE.get(), clientData().getSequence());
    }

    @Test
    void comboPrefersSequenceAbilityAndSpellsKeepTheirCombo() {
        play("/lotm sequence lotm:mysticism_magister");
        data(player()).addCustomSpell("Hi", "Says hi", "CCCC", "say", 40);
        data(player()).addCustomSpell("Hey", "Says hey", "XZXZ", "say", 40);
        data(player()).gen();
        // CCCC runs the magister's own ability, not the custom spell on the same combo, so its
        // cooldown is 1000 and "The Fool" is printed once. The second XZXZ reports 2s left, which
        // is the spell's 40 ticks.
        String printed = play("C", "C", "C", "C", "X", "Z", "X", "Z", "X", "Z", "X", "Z");
        assertEquals(1000, data(player()).getCooldown("CCCC"));
        assertEquals(1, printed.split("The Fool").length - 1, printed);
        assertTrue(printed.contains("On cooldown! 2s remaining"), printed);
        // Pressing R twice in one tick shows 0s remaining, for a cooldown that ends within the 3
        // ticks used in the mode test.
        assertTrue(play("/lotm sequence lotm:notary", "R", "R").contains("On cooldown! 0s remaining"));
    }
}
