// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a full-window screen holding widgets, with mouse and keyboard routing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import org.jetbrains.annotations.Nullable;

/**
 * Unlike the game's screen, Escape here always closes it, and Tab or arrow keys never move focus
 * between widgets.
 */
public abstract class Screen implements Renderable {
    protected final Component title;
    public int width, height;
    protected Minecraft minecraft;
    protected Font font;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    @Nullable
    private GuiEventListener focused;
    @Nullable
    private Component tooltip;
    private boolean initialized;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    // The first opening keeps widgets added before it; opening again rebuilds them.
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        if (initialized) {
            children.clear();
            renderables.clear();
            focused = null;
        }
        init();
        initialized = true;
    }

    protected void init() {
    }

    /** A window resize: the widgets are cleared and init runs again. */
    public void resize(Minecraft minecraft, int width, int height) {
        init(minecraft, width, height);
    }

    protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    public List<? extends GuiEventListener> children() {
        return children;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);
        for (Renderable renderable : renderables) renderable.render(graphics, mouseX, mouseY, partialTick);
    }

    /** Renders, then the tooltip asked for during this pass. */
    public void renderWithTooltip(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        render(graphics, mouseX, mouseY, partialTick);
        if (tooltip != null) graphics.renderTooltip(font, tooltip, mouseX, mouseY);
        tooltip = null;
    }

    /**
     * This stub always fills one flat colour, where the game draws a blurred menu background, or a
     * panorama when no level is loaded.
     */
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(0, 0, width, height, 0xC0101010);
    }

    public void setTooltipForNextRenderPass(Component tooltip) {
        this.tooltip = tooltip;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : children) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                setFocused(child);
                return true;
            }
        }
        return false;
    }

    /**
     * The game offers the scroll only to the first child under the mouse; this stub passes it on
     * to later overlapping children when that one declines.
     */
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        for (GuiEventListener child : children) {
            if (child.isMouseOver(mouseX, mouseY) && child.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) return true;
        }
        return false;
    }

    public boolean charTyped(char codePoint, int modifiers) {
        return focused != null && focused.charTyped(codePoint, modifiers);
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == InputConstants.KEY_ESCAPE) {
            onClose();
            return true;
        }
        return focused != null && focused.keyPressed(keyCode, scanCode, modifiers);
    }

    public void setFocused(@Nullable GuiEventListener listener) {
        if (focused != null) focused.setFocused(false);
        focused = listener;
        if (listener != null) listener.setFocused(true);
    }

    public void onClose() {
        minecraft.setScreen(null);
    }

    public void removed() {
    }
}
