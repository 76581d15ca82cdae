/*
 * Draws the mod's HUD layer for the local player. It first runs every screen overlay supplied by
 * the player's current sequence, then draws up to four key symbols from the shared static
 * comboIndicator string near the bottom centre of the screen. Nothing is drawn when there is no
 * player or no sequence, and key symbols are skipped while the indicator is empty.
 */
package net.ap.lotm.screen;

import java.util.function.BiConsumer;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.register.AttachmentRegistry;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;

public class LotmScreenOverlay implements LayeredDraw.Layer {
    public static final ResourceLocation ABILITY_KEY_SYMBOLS = LotmHelper.id("textures/gui/pathway/key_symbols.png");
    /**
     * Shared mutable state that other code sets; one character per key, with '*', 'Z', 'X' and 'C'
     * mapped to their own symbol.
     */
    public static String comboIndicator = "";

    @Override
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;
        ILotmData data = player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
        // Without a sequence, neither the sequence overlays nor the combo symbols are drawn.
        if (data.getSequence() == null) return;

        for (BiConsumer<GuiGraphics, DeltaTracker> overlay : data.getSequence().getScreenOverlays()) {
            overlay.accept(graphics, deltaTracker);
        }

        int width = graphics.guiWidth();
        int height = graphics.guiHeight();

        // When not empty, the loop below reads characters 0 to 3, so the string must then hold at
        // least four characters.
        if (comboIndicator.isEmpty()) return;

        for (int i = 1; i < 5; i++) {
            // Horizontal offsets of the four symbols from the screen centre, in pixels.
            int[] keyOffsets = {-39, -18, 2, 23};

            // Picks the texture column of the 80 by 16 atlas. For example, 'Z' gives u=16, the
            // second 16-pixel cell, and any unlisted character gives u=64, the last cell.
            int u = (comboIndicator.charAt(i - 1) == '*' ? 0 : (comboIndicator.charAt(i - 1) == 'Z') ? 16 : (comboIndicator.charAt(i - 1) == 'X') ? 32 : (comboIndicator.charAt(i - 1) == 'C') ? 48 : 64);
            graphics.blit(ABILITY_KEY_SYMBOLS, width / 2 + keyOffsets[i - 1], height - 60, u, 0, 16, 16, 80, 16);
        }
    }
}
