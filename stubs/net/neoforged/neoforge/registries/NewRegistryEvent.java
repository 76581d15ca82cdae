// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): posted on the mod bus to add custom registries.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.Event;

public class NewRegistryEvent extends Event {
    public <T> void register(Registry<T> registry) {
        Registry.<Registry<?>>register(BuiltInRegistries.REGISTRY, registry.key().location(), registry);
    }
}
