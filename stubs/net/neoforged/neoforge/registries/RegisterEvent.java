// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): posted on the mod bus once per registry to fill it.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
    }

    /**
     * Looks the registry up by location in the root registry, whereas NeoForge's event returns the
     * registry it was posted for.
     */
    public Registry<?> getRegistry() {
        return BuiltInRegistries.REGISTRY.get(registryKey.location());
    }

    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation id, Supplier<T> value) {
        if (key == registryKey) Registry.register((Registry<T>) getRegistry(), id, value.get());
    }
}
