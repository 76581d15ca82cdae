package net.ap.lotm;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.particle.custom.LotmParticle;
import net.ap.lotm.register.AttachmentRegistry;
import net.ap.lotm.screen.LotmScreenOverlay;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Drives the mod as a player does, through the launcher's input lines, in a fresh world for each test.
 */
public abstract class PlayerTest {
    private static final PrintStream CONSOLE = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void startWorld() {
        System.setOut(new PrintStream(out, true));
        LotmScreenOverlay.comboIndicator = "";
        LotmParticle.LOTM_PARTICLES.clear();
        Main.start();
    }

    @AfterEach
    void restoreConsole() {
        System.setOut(CONSOLE);
    }

    /** Runs the lines and returns what they printed. */
    protected String play(String... lines) {
        int from = out.size();
        for (String line : lines) Main.run(line);
        return out.toString().substring(from);
    }

    protected ServerPlayer player() {
        return ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers().getFirst();
    }

    protected ServerLevel level() {
        return ServerLifecycleHooks.getCurrentServer().overworld();
    }

    protected ILotmData data(Entity entity) {
        return entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
    }

    protected ILotmData clientData() {
        return data(Minecraft.getInstance().player);
    }

    /** Spawns the entity in front of the player and returns the server's copy. */
    protected Entity spawn(String id) {
        String printed = play("spawn " + id);
        return level().getEntity(Integer.parseInt(printed.replaceAll("(?s).*\\[spawn] \\S+ id (\\d+).*", "$1")));
    }
}
