// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a one-line text field that takes typed characters while focused.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Unlike the game's field, this stub has no cursor or selection: typing always appends, Backspace
 * always drops the last character, and no border is drawn.
 */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int width, int height, Component message) {
        this(font, 0, 0, width, height, message);
    }

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) value = value.substring(0, maxLength);
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!visible || !isFocused()) return false;
        // Control characters and the section sign are not allowed in text.
        if (codePoint >= ' ' && codePoint != 127 && codePoint != '\u00a7' && value.length() < maxLength) value += codePoint;
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!visible || !isFocused() || keyCode != InputConstants.KEY_BACKSPACE) return false;
        if (!value.isEmpty()) value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(font, value + (isFocused() ? "_" : ""), getX() + 4, getY() + (height - 8) / 2, 0xFFE0E0E0);
    }
}
