/*
 * Checks the HUD combo row by reading the draw calls of the last printed frame.
 */
package net.ap.lotm.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.stream.Collectors;

import net.ap.lotm.PlayerTest;
import org.junit.jupiter.api.Test;

class HudTest extends PlayerTest {
    private String row(String printed) {
        // Keeps the key_symbols blits at y 180 after the last frame and maps each to x:u. As the
        // asserts show, u 16, 32 and 48 mark Z, X and C, and 0 marks a slot not yet pressed; an
        // empty result means the row was not drawn, as after the fourth key.
        return printed.substring(printed.lastIndexOf("> frame")).lines().filter(l -> l.contains("key_symbols")).map(l -> l.replaceAll(".* x=(\\d+) y=180 u=(\\d+) v=0 w=16 h=16", "$1:$2")).collect(Collectors.joining(" "));
    }

    @Test
    void comboRowShowsPressedKeys() {
        assertEquals("174:16 195:32 215:0 236:0", row(play("/lotm sequence lotm:bard", "Z", "X", "frame")));
        assertEquals("174:16 195:32 215:48 236:0", row(play("C", "frame")));
        assertEquals("", row(play("V", "frame")));
    }
}
