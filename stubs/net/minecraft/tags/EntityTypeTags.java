// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): entity type tags the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class EntityTypeTags {
    public static final TagKey<EntityType<?>> UNDEAD = TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace("undead"));
}
