/*
 * Drives the Traveler teleport from end to end: the combo opens a coordinate screen, Travel sends
 * the target, and the player arrives after a 40-tick delay. The second test checks that a far
 * target is cut short by the sequence's range. It also checks that a teleport packet sent straight
 * to the server does not move the player.
 */
package net.ap.lotm.pathway.door;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.ap.lotm.PlayerTest;
import net.ap.lotm.networking.C2S.ActivateTeleportationC2SPacket;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class TravelerTest extends PlayerTest {
    // the x, y and z boxes and the Travel button as the screen lays them out
    private void travel(String x, String y, String z) {
        // Z then X three times opens the screen; each click lands in a box before its text is
        // typed, and the last click presses Travel.
        play("Z", "X", "X", "X", "click 120 95", "type " + x, "click 190 95", "type " + y, "click 260 95", "type " + z, "click 120 125");
    }

    @Test
    void doorTeleportsAfterFortyTicks() {
        // The player starts at x 0.5, so the check after 39 ticks shows no move yet, and the move
        // lands exactly on the 40th tick.
        play("/lotm sequence lotm:traveler", "tick 1");
        travel("30.5", "64", "-20.5");
        play("tick 39");
        assertEquals(0.5, player().getX());
        play("tick 1");
        assertEquals(30.5, player().getX());
        assertEquals(-20.5, player().getZ());
        play("tick 2000");
        // With an x that is not a number, the screen stays open and the next frame shows the error
        // text instead of a teleport.
        travel("abc", "64", "7");
        assertNotNull(Minecraft.getInstance().screen);
        assertTrue(play("frame").contains("Coordinates must be numbers!"));
    }

    @Test
    void rangeIsLimitedBySequencePower() {
        play("/lotm sequence lotm:traveler", "tick 1");
        // From x 0.5, a target 5000 blocks away ends at 1000.5, so the move is capped at 1000
        // blocks; the 1e-9 delta allows for rounding in that scaling.
        travel("5000.5", "64", "0.5");
        play("tick 40");
        assertEquals(1000.5, player().getX(), 1e-9);
        // A packet built by hand that points back to the start leaves the player at 1000.5 through
        // the next 40 ticks.
        PacketDistributor.sendToServer(new ActivateTeleportationC2SPacket(0.5, 64, 0.5));
        play("tick 40");
        assertEquals(1000.5, player().getX(), 1e-9);
    }
}
