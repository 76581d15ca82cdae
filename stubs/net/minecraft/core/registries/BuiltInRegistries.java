// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the built-in registries and the registry of registries.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;

public class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")));
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = add(new DefaultedMappedRegistry<>("pig", Registries.ENTITY_TYPE));
    public static final Registry<MobEffect> MOB_EFFECT = add(new MappedRegistry<>(Registries.MOB_EFFECT));
    public static final Registry<Attribute> ATTRIBUTE = add(new MappedRegistry<>(Registries.ATTRIBUTE));
    public static final Registry<SoundEvent> SOUND_EVENT = add(new MappedRegistry<>(Registries.SOUND_EVENT));

    private static <R extends Registry<?>> R add(R registry) {
        return Registry.register(REGISTRY, registry.key().location(), registry);
    }
}
