// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): all registries, built-in ones and data ones read
// from data/<namespace>/<registry>/<path>.json on the classpath.
package net.minecraft.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public interface RegistryAccess extends HolderLookup.Provider {
    // The one instance, returned by Level.registryAccess() (and so Entity.registryAccess()).
    RegistryAccess INSTANCE = new RegistryAccess() {
        private final Registry<DamageType> damageTypes = new MappedRegistry<>(Registries.DAMAGE_TYPE, id -> {
            String json = readData(id, "damage_type");
            // Only message_id and exhaustion are read, by regex, and a file lacking either throws;
            // other fields such as scaling are ignored, where the game decodes the whole file with
            // its codec.
            return json == null ? null : new DamageType(field(json, "message_id", "\"([^\"]*)\""), Float.parseFloat(field(json, "exhaustion", "([-+0-9.eE]+)")));
        });

        @Override
        @SuppressWarnings("unchecked")
        public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
            Registry<?> registry = key.equals(Registries.DAMAGE_TYPE) ? damageTypes : BuiltInRegistries.REGISTRY.get(key.location());
            if (registry == null) throw new IllegalStateException("Missing registry: " + key);
            return (Registry<E>) registry;
        }
    };

    <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key);

    private static String readData(ResourceLocation id, String folder) {
        String path = "data/" + id.getNamespace() + "/" + folder + "/" + id.getPath() + ".json";
        // Only the context class loader is searched, not data packs.
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String field(String json, String name, String valuePattern) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*" + valuePattern).matcher(json);
        if (!m.find()) throw new IllegalStateException("No field \"" + name + "\" in " + json);
        return m.group(1);
    }
}
