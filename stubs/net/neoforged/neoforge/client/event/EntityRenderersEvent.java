// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the mod-bus events that register entity renderers and model layers.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType, EntityRendererProvider<T> provider) {
            EntityRenderers.register(entityType, provider);
        }
    }

    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        /** Every registered layer, in registration order. */
        public static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new LinkedHashMap<>();

        public void registerLayerDefinition(ModelLayerLocation layerLocation, Supplier<LayerDefinition> supplier) {
            // The supplier is called at once here, while NeoForge keeps it and calls it later,
            // when the layer definitions are built.
            LAYERS.put(layerLocation, supplier.get());
        }
    }
}
