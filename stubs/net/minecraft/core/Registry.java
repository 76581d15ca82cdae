// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a keyed registry of values.
package net.minecraft.core;

import java.util.Optional;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    ResourceLocation getKey(T value);

    T get(ResourceLocation id);

    boolean containsKey(ResourceLocation id);

    Optional<Holder.Reference<T>> getHolder(ResourceLocation id);

    default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        return getHolder(key.location()).orElseThrow(() -> new IllegalStateException("Missing key in " + key() + ": " + key));
    }

    default Stream<T> stream() {
        return StreamSupport.stream(spliterator(), false);
    }

    static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
        add(registry, id, value);
        return value;
    }

    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
        return add(registry, id, value);
    }

    private static <V> Holder.Reference<V> add(Registry<V> registry, ResourceLocation id, V value) {
        // A registry that is not a MappedRegistry fails this cast, whereas the game accepts any
        // writable registry.
        return ((MappedRegistry<V>) registry).register(ResourceKey.create(registry.key(), id), value);
    }
}
