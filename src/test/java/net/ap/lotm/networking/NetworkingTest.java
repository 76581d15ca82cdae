/*
 * Checks that sequence, divination strength, loss and power buff reach the client. This is shown
 * both through commands and through S2C packets sent straight from the server, and for a spawned
 * beyonder as well as the player.
 */
package net.ap.lotm.networking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.ap.lotm.PlayerTest;
import net.ap.lotm.networking.S2C.DisableSequenceS2CPacket;
import net.ap.lotm.networking.S2C.StrengthenSequenceS2CPacket;
import net.ap.lotm.pathway.SequenceRegistry;
import net.ap.lotm.pathway.sun.Bard;
import net.ap.lotm.pathway.sun.Notary;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class NetworkingTest extends PlayerTest {
    @Test
    void serverDataReachesClient() {
        int id = spawn("lotm:beyonder").getId();
        // The "as" line runs the command for the spawned beyonder, so the client must also see a
        // sequence on an entity other than the player.
        play("/lotm sequence lotm:notary", "as " + id + " /lotm sequence lotm:bard");
        data(player()).setDivinationStrength(4);
        assertSame(Notary.INSTANCE.get(), clientData().getSequence());
        assertSame(Bard.INSTANCE.get(), data(Minecraft.getInstance().level.getEntity(id)).getSequence());
        play("rejoin");
        assertSame(Notary.INSTANCE.get(), clientData().getSequence());
        assertEquals(4, clientData().getDivinationStrength());
        // These two packets alone make the client show no sequence and power 2. After 600 ticks
        // the loss and the 400-tick buff have both run out, so the client shows notary again at
        // power 1.
        PacketDistributor.sendToPlayer(player(), new DisableSequenceS2CPacket(600), new StrengthenSequenceS2CPacket(1, 400));
        assertSame(SequenceRegistry.NONE.get(), clientData().getSequence());
        assertEquals(2, clientData().getSequencePower());
        play("tick 600");
        assertSame(Notary.INSTANCE.get(), clientData().getSequence());
        assertEquals(1, clientData().getSequencePower());
    }
}
