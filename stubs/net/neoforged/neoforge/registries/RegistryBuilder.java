// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): makes a custom registry.
package net.neoforged.neoforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class RegistryBuilder<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;

    public RegistryBuilder(ResourceKey<? extends Registry<T>> registryKey) {
        this.registryKey = registryKey;
    }

    // Client and server share one process here, so there is nothing to sync.
    public RegistryBuilder<T> sync(boolean sync) {
        return this;
    }

    public Registry<T> create() {
        return new MappedRegistry<>(registryKey);
    }
}
