// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the mod-bus event that adds the mod's key mappings to the options.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    /** The key mappings listed in the options, in registration order. */
    public static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    public void register(KeyMapping key) {
        MAPPINGS.add(key);
    }
}
