// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a registry entry known by key, resolved from its registry once registered.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        return new DeferredHolder<>(ResourceKey.create(registryKey, id));
    }

    /**
     * Looks the entry up in its registry on every call, where NeoForge binds the holder once and
     * caches it; a missing registry or id throws NullPointerException in both.
     */
    @Override
    @SuppressWarnings("unchecked")
    public R value() {
        Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
        R value = registry == null ? null : registry.get(key.location());
        if (value == null) throw new NullPointerException("Registry Object not present: " + key.location());
        return value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        return (T) value();
    }

    public ResourceLocation getId() {
        return key.location();
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    // Equal to any holder with the same key, as the registry's own reference is.
    @Override
    public boolean equals(Object o) {
        return o instanceof Holder<?> h && h.unwrapKey().equals(unwrapKey());
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
