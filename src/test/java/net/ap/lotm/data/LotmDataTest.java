/*
 * Tests the per-entity Lotm data: sequence, cooldowns, sequence loss, power buffs, extra abilities
 * and custom spells. They check that this data is saved, survives rejoin and respawn, and matches
 * between the server and client copies. Each test starts in a fresh world and drives it with input
 * lines such as key presses, ticks and rejoin.
 */
package net.ap.lotm.data;

import static org.junit.jupiter.api.Assertions.*;

import net.ap.lotm.PlayerTest;
import net.ap.lotm.pathway.SequenceRegistry;
import net.ap.lotm.pathway.sun.Bard;
import net.ap.lotm.pathway.sun.Notary;
import net.ap.lotm.pathway.whitetower.MysticismMagister;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

class LotmDataTest extends PlayerTest {
    @Test
    void savedLoadedAndSynced() {
        // Sneaking with V V V C puts the bard's VVVC on cooldown; the rejoin that follows checks
        // that both the sequence and the cooldown come back on the server and the client.
        play("/lotm sequence lotm:bard", "sneak on", "V", "V", "V", "C", "rejoin");
        for (ILotmData data : new ILotmData[]{data(player()), clientData()}) {
            assertSame(Bard.INSTANCE.get(), data.getSequence());
            assertTrue(data.onCooldown("VVVC"));
        }
        // A 20-tick loss drops attack damage from the bard's 3.0 to the base 1.0 and shows no
        // sequence on the client; after 20 ticks both come back.
        data(player()).disableSequence(20);
        assertEquals(1.0, player().getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertSame(SequenceRegistry.NONE.get(), clientData().getSequence());
        play("tick 20");
        assertEquals(3.0, player().getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertSame(Bard.INSTANCE.get(), clientData().getSequence());
    }

    @Test
    void respawnKeepsSequenceAndModifiers() {
        play("/lotm sequence lotm:bard", "die");
        assertEquals(3.0, player().getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertSame(Bard.INSTANCE.get(), data(player()).getSequence());
        assertSame(Bard.INSTANCE.get(), clientData().getSequence());
    }

    @Test
    void cooldownsExpireAfterZeroAndStayWithTheirSequence() {
        play("/lotm sequence lotm:bard");
        // A cooldown of 2 reads 0 after two ticks but still counts as on cooldown, and it ends one
        // tick later. Switching away hides VVVC and switching back shows it again, so cooldowns
        // stay with their sequence.
        data(player()).putCooldown("VVVC", 2);
        play("tick 2");
        assertEquals(0, data(player()).getCooldown("VVVC"));
        play("/lotm sequence lotm:light_suppliant");
        assertFalse(data(player()).onCooldown("VVVC"));
        play("/lotm sequence lotm:bard");
        assertTrue(data(player()).onCooldown("VVVC"));
        play("tick");
        assertFalse(data(player()).onCooldown("VVVC"));
    }

    @Test
    void secondLossExtendsTheFirstAndASavedLossRestores() {
        play("/lotm sequence lotm:bard");
        // The second loss of 10 is added to the 5 ticks still left, so the loss ends at tick 20 in
        // all. The sequence is still missing after 5 + 14 ticks and is back after one more, even
        // with a rejoin in between.
        data(player()).disableSequence(10);
        play("tick 5");
        data(player()).disableSequence(10);
        play("rejoin", "tick 14");
        assertSame(SequenceRegistry.NONE.get(), data(player()).getSequence());
        play("tick");
        assertSame(Bard.INSTANCE.get(), data(player()).getSequence());
        assertEquals(3.0, player().getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Test
    void entityWithoutSequenceTakesCooldownsAndLosses() {
        // A zombie has no sequence, yet a cooldown and a loss put on it must not print an error
        // when the loss ends, and its saved tag must still hold the cooldowns key.
        ILotmData data = data(spawn("minecraft:zombie"));
        data.putCooldown("ZZZZ", 40);
        data.disableSequence(2);
        assertFalse(play("tick 2").contains("[error]"));
        assertSame(SequenceRegistry.NONE.get(), data.getSequence());
        assertTrue(data.serializeNBT(player().registryAccess()).contains("cooldowns"));
    }

    @Test
    void powerBuffRunsOutAndWeakCopyLowersPowerOnPartialSequences() {
        // The notary's X X X C buff starts after the first tick and lasts 400 ticks: power is
        // still 2 after 399 ticks and back to 1 on the 400th, on both sides.
        play("/lotm sequence lotm:notary", "tick", "sneak on", "X", "X", "X", "C", "tick 399");
        assertEquals(2, data(player()).getSequencePower());
        assertEquals(2, clientData().getSequencePower());
        play("tick");
        assertEquals(1, data(player()).getSequencePower());
        assertEquals(1, clientData().getSequencePower());

        play("/lotm sequence lotm:polymath");
        data(player()).addExtraAbility(Bard.INSTANCE.get(), "VVVC");
        data(player()).addExtraAbility(Notary.INSTANCE.get(), "XXXC");
        data(player()).gen();
        // Moving right through the held sequences changes power with the selection: it reads -1
        // after the second press and 0 after the third.
        play("key RIGHT", "key RIGHT");
        assertEquals(-1, data(player()).getSequencePower());
        assertEquals(-1, clientData().getSequencePower());
        play("key RIGHT");
        assertEquals(0, data(player()).getSequencePower());
    }

    @Test
    void everyFieldGroupSurvivesRejoin() {
        play("/lotm sequence lotm:mysticism_magister");
        ILotmData data = data(player());
        data.disableSequence(60);
        data.addExtraAbility(Bard.INSTANCE.get(), "VVVC");
        data.strengthenSequencePower(2, 50);
        data.setDivinationStrength(3);
        data.setAntiDivinationStrength(4);
        data.putCooldown("CCCC", 30);
        data.addCustomSpell("Hi", "Says hi", "XZXZ", "say", 40);
        data.getAbilityData().putString("notary_nullification", "vision");
        // The tag is copied before rejoin, so the comparison is made against the state as it was
        // saved.
        CompoundTag saved = data.serializeNBT(player().registryAccess()).copy();
        // every key but "pathway": no pathway is registered
        assertEquals(14, saved.getAllKeys().size(), saved.toString());
        // After rejoin, both the server copy and the client copy must serialize to exactly the
        // saved tag.
        play("rejoin");
        assertEquals(saved, data(player()).serializeNBT(player().registryAccess()));
        assertEquals(saved, clientData().serializeNBT(player().registryAccess()));
    }

    @Test
    void partialSequenceGrantsOnlyItsExtraCombos() {
        play("/lotm sequence lotm:polymath");
        data(player()).addExtraAbility(Bard.INSTANCE.get(), "VVVC");
        data(player()).addCustomSpell("Hi", "Says hi", "XZXZ", "say", 40);
        data(player()).gen();
        // With polymath holding only the bard's VVVC, the inputs V V V V and the custom spell X Z
        // X Z must do nothing: no strength effect and no "The Fool" text. V V V C still gives
        // speed.
        String printed = play("key RIGHT", "sneak on", "V", "V", "V", "V", "X", "Z", "X", "Z", "V", "V", "V", "C");
        assertFalse(player().hasEffect(MobEffects.DAMAGE_BOOST));
        assertFalse(printed.contains("The Fool"), printed);
        assertTrue(player().hasEffect(MobEffects.MOVEMENT_SPEED));
        // Only VVVC is listed, even though a custom spell was added as well.
        assertEquals(java.util.Set.of("VVVC"), data(player()).getAbilities().keySet());
    }
}
