// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): finds and constructs the mod, then posts the mod-bus setup events.
package net.neoforged.fml;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    // Classes whose static constants fill the built-in registries; they must exist before RegisterEvent.
    private static final String[] BOOTSTRAP = { "net.minecraft.world.entity.EntityType", "net.minecraft.world.effect.MobEffects",
            "net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraft.sounds.SoundEvents",
            "net.neoforged.neoforge.registries.NeoForgeRegistries" };
    private static IEventBus modBus;

    public static synchronized void load() {
        if (modBus != null) return;
        modBus = BusBuilder.builder().build();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (String name : BOOTSTRAP) Class.forName(name, true, loader);
            List<Class<?>> found = new ArrayList<>();
            // Only resources with the "file" protocol are scanned, so mods packed in jars are not
            // found here, unlike the real loader.
            for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml")))
                if (url.getProtocol().equals("file")) scan(Path.of(url.toURI()).getParent().getParent(), loader, found);
            for (Class<?> c : found) {
                if (!c.isAnnotationPresent(Mod.class)) continue;
                Constructor<?> ctor = c.getDeclaredConstructors()[0];
                ctor.setAccessible(true);
                // Any constructor parameter other than IEventBus gets null here, whereas the real
                // loader also injects the ModContainer and the Dist.
                ctor.newInstance(Stream.of(ctor.getParameterTypes())
                        .map(t -> t == IEventBus.class ? modBus : null).toArray());
            }
            for (Class<?> c : found) {
                // The dist list and modid of @EventBusSubscriber are ignored here, so every
                // subscriber is registered on both sides; the real loader registers one only when
                // the running dist is in its value list.
                if (!c.isAnnotationPresent(EventBusSubscriber.class)) continue;
                (c.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        modBus.post(new NewRegistryEvent());
        for (Registry<?> registry : BuiltInRegistries.REGISTRY.stream().toList()) modBus.post(new RegisterEvent(registry.key()));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterSpawnPlacementsEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterGuiLayersEvent());
    }

    // Loads (without initialising) every class under root that carries @Mod or @EventBusSubscriber.
    private static void scan(Path root, ClassLoader loader, List<Class<?>> found) throws Exception {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(p -> p.toString().endsWith(".class")).toList();
        }
        for (Path p : files) {
            String bytes = new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1);
            if (!bytes.contains("Lnet/neoforged/fml/common/Mod;") && !bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) continue;
            String rel = root.relativize(p).toString();
            found.add(Class.forName(rel.substring(0, rel.length() - 6).replace(File.separatorChar, '.'), false, loader));
        }
    }
}
