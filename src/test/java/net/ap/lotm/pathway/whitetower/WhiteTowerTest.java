/*
 * Covers the White Tower abilities: Polymath imitation of another beyonder's ability, and the
 * refusals of imitation and recording when the target has no sequence or is too strong. It also
 * covers Mysticism Magister custom spells, built on a screen or added directly. The tests press
 * combos and read the printed frame and chat text, so they depend on the labels, messages and
 * pixel layout the screens produce.
 */
package net.ap.lotm.pathway.whitetower;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ap.lotm.PlayerTest;
import net.ap.lotm.networking.C2S.ActivateWhiteTowerImitationC2SPacket;
import net.ap.lotm.pathway.sun.Bard;
import net.ap.lotm.pathway.whitetower.spell.SpellActionRegistry;
import net.ap.lotm.pathway.whitetower.spell.SpellHandler;
import net.ap.lotm.register.MobEffectRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class WhiteTowerTest extends PlayerTest {
    private String clickOn(String printed, String label) {
        // Finds a label printed as "label" at x,y and clicks 5 pixels right of and below that
        // corner, so the click falls inside the widget; if the label is absent, it fails and shows
        // the printed text.
        Matcher m = Pattern.compile('"' + label + "\" at (\\d+),(\\d+)").matcher(printed);
        assertTrue(m.find(), printed);
        return "click " + (Integer.parseInt(m.group(1)) + 5) + " " + (Integer.parseInt(m.group(2)) + 5);
    }

    private int chats(String printed) {
        // The -1 limit keeps trailing empty pieces, so n markers give n+1 pieces: "a[chat]b[chat]"
        // splits into a, b and an empty string, giving 2.
        return printed.split("\\[chat]", -1).length - 1;
    }

    @Test
    void imitationCopiesAbilityToUse() {
        int id = spawn("lotm:beyonder").getId();
        play("/lotm sequence lotm:polymath", "as " + id + " /lotm sequence lotm:bard", "tick 1");
        // Luck with amplifier 9 for 100 ticks is applied before the CCCC cast that opens the
        // imitation screen.
        player().addEffect(new MobEffectInstance(MobEffectRegistry.LUCK, 100, 9));
        String printed = play("C", "C", "C", "C");
        // Picks Song of Courage on that screen, presses RIGHT, then VVVV and VVVC with a tick
        // after each. The asserts show the player reads as Bard, only VVVV is on cooldown, and
        // sequence power is 0 on both the server and client copies.
        printed = play(clickOn(printed, "Song of Courage"), "key RIGHT", "V", "V", "V", "V", "tick 1", "V", "V", "V", "C", "tick 1");
        assertTrue(printed.contains("[actionbar] - Bard -"), printed);
        assertSame(Bard.INSTANCE.get(), data(player()).getSequence());
        assertTrue(data(player()).onCooldown("VVVV"), printed);
        assertFalse(data(player()).onCooldown("VVVC"), printed);
        assertEquals(0, data(player()).getSequencePower());
        assertEquals(0, clientData().getSequencePower());
    }

    @Test
    void imitationAndRecordingRejections() {
        int zombie = spawn("minecraft:zombie").getId();
        // The zombie has no sequence yet, so the first CCCC fails with a message and leaves CCCC
        // off cooldown on both sides.
        String printed = play("/lotm sequence lotm:polymath", "tick 1", "C", "C", "C", "C");
        assertTrue(printed.contains("Target does not have a sequence!"), printed);
        assertFalse(data(player()).onCooldown("CCCC"));
        assertFalse(clientData().onCooldown("CCCC"));
        // A wisdom_angel target is refused as too strong, again without a cooldown.
        play("as " + zombie + " /lotm sequence lotm:wisdom_angel");
        assertTrue(play("C", "C", "C", "C").contains("Target is too strong!"));
        assertFalse(data(player()).onCooldown("CCCC"));
        // As scribe, ZXCV gets the same two refusals, and no screen is left open after them.
        play("/lotm sequence lotm:scribe");
        assertTrue(play("Z", "X", "C", "V").contains("Target is too strong!"));
        play("as " + zombie + " /lotm sequence lotm:none");
        assertTrue(play("Z", "X", "C", "V").contains("Target does not have a sequence!"));
        assertFalse(data(player()).onCooldown("ZXCV"));
        assertNull(Minecraft.getInstance().screen);
        // A hand-built imitation packet for ZZZZ against the zombie, which by now has no sequence,
        // adds nothing to the player's extra abilities for that sequence.
        PacketDistributor.sendToServer(new ActivateWhiteTowerImitationC2SPacket(zombie, "ZZZZ"));
        assertEquals(List.of(), data(player()).getExtraAbilities(data(level().getEntity(zombie)).getSequence()));
    }

    @Test
    void spellCreatedOnScreenIsCastByCombo() {
        // The window is resized to 427 by 240 after the first frame, and the click coordinates
        // below come from that layout.
        play("/lotm sequence lotm:mysticism_magister", "tick 1", "Z", "Z", "C", "C", "frame", "resize 427 240");
        // the Say row, then the combo and name boxes and the Create button as the frame drew them
        String printed = play("click 50 165", "click 150 15", "type xzzz", "click 270 15", "type Hi", "click 200 160", "X", "Z", "Z", "Z");
        assertNull(Minecraft.getInstance().screen);
        assertTrue(printed.contains("[chat] The Fool that doesn't belong to this era"), printed);
        // The combo was typed as xzzz and is stored and cast as XZZZ; casting it again right away
        // is refused as on cooldown.
        assertEquals("Hi", data(player()).getCustomSpell("XZZZ").getName().getString());
        assertTrue(play("X", "Z", "Z", "Z").contains("On cooldown!"));
    }

    @Test
    void spellParseEchoRepeatAndDelay() {
        // parseSpell trims names, ignores case and drops unknown and empty entries: " Say ,bogus,,
        // ECHO" gives say, then echo.
        assertEquals(List.of(SpellActionRegistry.get("say"), SpellActionRegistry.get("echo")), SpellHandler.parseSpell(" Say ,bogus,, ECHO"));
        play("/lotm sequence lotm:mysticism_magister", "tick 1");
        data(player()).addCustomSpell("", "", "XXXX", "echo, echo, say, say", 0);
        data(player()).addCustomSpell("", "", "XXXZ", "repeat, say", 0);
        data(player()).addCustomSpell("", "", "XXXC", "say, delay, delay, say", 0);
        String printed = play("X", "X", "X", "X");
        // echo, echo, say, say yields 4 chat lines, one of them holding the text asserted next.
        assertEquals(4, chats(printed), printed);
        assertTrue(printed.contains("Marlow is cool"), printed);
        // repeat, say yields 2 chat lines.
        assertEquals(2, chats(play("X", "X", "X", "Z")));
        // With two delays, the second say lands only on the 20th tick: 19 ticks give one line, and
        // one more tick gives the other.
        assertEquals(1, chats(play("X", "X", "X", "C", "tick 19")));
        assertEquals(1, chats(play("tick 1")));
    }
}
