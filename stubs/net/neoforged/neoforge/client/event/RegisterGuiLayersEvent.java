// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the mod-bus event that orders the HUD layers.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {
    /** The HUD layers from the bottom up. */
    public static final Map<ResourceLocation, LayeredDraw.Layer> LAYERS = new LinkedHashMap<>();

    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) {
        LAYERS.put(id, layer);
    }
}
