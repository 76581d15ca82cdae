// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a value, possibly bound to a registry key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Holder<T> {
    T value();

    Optional<ResourceKey<T>> unwrapKey();

    default boolean is(ResourceLocation id) {
        return unwrapKey().map(k -> k.location().equals(id)).orElse(false);
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.of(key);
        }

        // Equal to any holder with the same key (such as a DeferredHolder of the same entry).
        @Override
        public boolean equals(Object o) {
            return o instanceof Holder<?> h && h.unwrapKey().equals(unwrapKey());
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }
    }
}
