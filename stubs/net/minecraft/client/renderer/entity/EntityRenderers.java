// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the entity renderers, each made once when registered.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.jetbrains.annotations.Nullable;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        RENDERERS.put(type, provider.create(new EntityRendererProvider.Context()));
    }

    @Nullable
    public static EntityRenderer<?> get(EntityType<?> type) {
        return RENDERERS.get(type);
    }
}
