// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the HUD layer type.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;

public class LayeredDraw {
    public interface Layer {
        void render(GuiGraphics graphics, DeltaTracker deltaTracker);
    }
}
