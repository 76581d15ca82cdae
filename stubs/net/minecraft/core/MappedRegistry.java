// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a registry kept in insertion order; a data
// registry fills missing entries on demand through its loader.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Function<ResourceLocation, T> loader;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this(key, id -> null);
    }

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Function<ResourceLocation, T> loader) {
        this.key = key;
        this.loader = loader;
    }

    public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        if (byId.containsKey(entryKey.location())) throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry " + key);
        Holder.Reference<T> ref = new Holder.Reference<>(entryKey, value);
        byId.put(entryKey.location(), ref);
        // A value already held under another id is not refused: the newer holder replaces it here,
        // so getKey answers the newer id, whereas the game throws on a duplicate value.
        byValue.put(value, ref);
        return ref;
    }

    private Holder.Reference<T> ref(ResourceLocation id) {
        Holder.Reference<T> ref = byId.get(id);
        // A miss asks the loader and registers what it returns, so a lookup can add an entry; the
        // game's registries never grow on lookup.
        if (ref == null && id != null) {
            T loaded = loader.apply(id);
            if (loaded != null) ref = register(ResourceKey.create(key, id), loaded);
        }
        return ref;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().location();
    }

    @Override
    public T get(ResourceLocation id) {
        Holder.Reference<T> ref = ref(id);
        return ref == null ? null : ref.value();
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return ref(id) != null;
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(ref(id));
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(Holder.Reference::value).iterator();
    }
}
