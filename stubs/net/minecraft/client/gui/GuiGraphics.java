// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): 2D drawing that records each drawn element as a short text line.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;

/**
 * Records elements as text instead of drawing pixels; an element only partly inside the scissor
 * area is listed whole.
 */
public class GuiGraphics {
    private final int width, height;
    private final PoseStack pose = new PoseStack();
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private final List<String> lines = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public PoseStack pose() {
        return pose;
    }

    /** What was drawn so far, one line per element, in drawing order. */
    public List<String> lines() {
        return lines;
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        if (!text.isEmpty()) record(x, y, font.width(text), font.lineHeight, "text \"" + text + "\"", "");
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        record(x, y, width, height, "blit " + texture, " u=" + num(u) + " v=" + num(v) + " w=" + width + " h=" + height);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), "fill", String.format(" w=%d h=%d #%08X", Math.abs(x2 - x1), Math.abs(y2 - y1), color));
    }

    /**
     * The game moves a tooltip back on screen near an edge; this stub always offsets it 12 right,
     * 12 up.
     */
    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        lines.add("tooltip \"" + text.getString() + "\" x=" + (mouseX + 12) + " y=" + (mouseY - 12));
    }

    /**
     * Unlike the game, a nested scissor area here is not cut down to the area around it.
     */
    public void enableScissor(int x1, int y1, int x2, int y2) {
        scissors.push(new int[]{x1, y1, x2, y2});
    }

    public void disableScissor() {
        scissors.pop();
    }

    // Places the element through the current pose; an element wholly outside the scissor area is not drawn.
    private void record(int x, int y, int w, int h, String what, String rest) {
        Vector3f at = pose.last().pose().transformPosition(x, y, 0, new Vector3f());
        int sx = Math.round(at.x), sy = Math.round(at.y);
        int[] clip = scissors.peek();
        if (clip != null && (sx >= clip[2] || sy >= clip[3] || sx + w <= clip[0] || sy + h <= clip[1])) return;
        lines.add(what + " x=" + sx + " y=" + sy + rest);
    }

    private static String num(float f) {
        return f == (int) f ? String.valueOf((int) f) : String.valueOf(f);
    }
}
