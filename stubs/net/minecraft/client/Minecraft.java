// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the client: its level, player, open screen, ticks and frames.
package net.minecraft.client;

import java.util.Map;
import java.util.TreeMap;

import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** The GUI size: a 1280x720 window at GUI scale 3. */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    @Nullable
    public ClientLevel level;
    @Nullable
    public LocalPlayer player;
    @Nullable
    public Screen screen;
    public final Font font = new Font();
    private final Camera camera = new Camera();
    private double mouseX, mouseY;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public DeltaTracker getTimer() {
        return DeltaTracker.ONE;
    }

    public void setScreen(@Nullable Screen screen) {
        if (this.screen != null) {
            this.screen.removed();
            System.out.println("[screen] closed");
        }
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
            System.out.println("[screen] opened " + screen.getTitle().getString());
        }
    }

    /** Moves the mouse to a GUI position and presses the left button there. */
    public boolean click(double x, double y) {
        mouseX = x;
        mouseY = y;
        return screen != null && screen.mouseClicked(x, y, 0);
    }

    /** Moves the mouse to a GUI position and turns the wheel there by the notches (negative for down). */
    public void scroll(double x, double y, double notches) {
        mouseX = x;
        mouseY = y;
        if (screen != null) screen.mouseScrolled(x, y, 0, notches);
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (level != null) level.tickEntities();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** Draws the level stages, the HUD layers and the open screen; returns what was drawn. */
    public String renderFrame() {
        BufferUploader.reset();
        DeltaTracker timer = getTimer();
        GuiGraphics graphics = new GuiGraphics(GUI_WIDTH, GUI_HEIGHT);
        if (level != null && player != null) {
            camera.setup(player, timer.getGameTimeDeltaPartialTick(true));
            for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
                NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), camera, timer));
            }
            for (LayeredDraw.Layer layer : RegisterGuiLayersEvent.LAYERS.values()) layer.render(graphics, timer);
        }
        if (screen != null) screen.renderWithTooltip(graphics, (int) mouseX, (int) mouseY, timer.getGameTimeDeltaPartialTick(false));

        StringBuilder out = new StringBuilder("vertices drawn: " + BufferUploader.drawnVertices() + " in " + BufferUploader.DRAWN.size() + " draws");
        Map<String, Integer> perTexture = new TreeMap<>();
        for (int i = 0; i < BufferUploader.DRAWN.size(); i++) {
            perTexture.merge(BufferUploader.TEXTURES.get(i), BufferUploader.DRAWN.get(i).vertexCount(), Integer::sum);
        }
        perTexture.forEach((texture, count) -> out.append("\n  ").append(texture).append(": ").append(count).append(" vertices"));
        for (String line : graphics.lines()) out.append("\ngui ").append(line);
        return out.toString();
    }
}
