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
    /** The GUI size: a 1280x720 window at GUI scale 3, until the window is resized. */
    private int guiWidth = 427, guiHeight = 240;
    @Nullable
    public ClientLevel level;
    @Nullable
    public LocalPlayer player;
    @Nullable
    public Screen screen;
    public final Font font = new Font();
    private final Camera camera = new Camera();
    private double mouseX, mouseY;
    private final DeltaTracker.Timer timer = new DeltaTracker.Timer();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public DeltaTracker getTimer() {
        return timer;
    }

    /** Joins a new level; the frame timer starts over with it. */
    public void setLevel(ClientLevel level) {
        this.level = level;
        timer.advanceTime(true);
    }

    public void setScreen(@Nullable Screen screen) {
        if (this.screen != null) {
            this.screen.removed();
            System.out.println("[screen] closed");
        }
        this.screen = screen;
        if (screen != null) {
            screen.init(this, guiWidth, guiHeight);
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

    /** Sets the GUI size, as a window resize does; the open screen lays itself out again. */
    public void resize(int width, int height) {
        guiWidth = width;
        guiHeight = height;
        if (screen != null) screen.resize(this, width, height);
    }

    public void tick() {
        timer.advanceTime(false);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (level != null) level.tickEntities();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** Draws the level stages, the HUD layers and the open screen; returns what was drawn. */
    public String renderFrame() {
        BufferUploader.reset();
        timer.advanceTime(true);
        GuiGraphics graphics = new GuiGraphics(guiWidth, guiHeight);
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
