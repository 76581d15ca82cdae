/*
 * Handles mod-bus events that finish setting up the entity types declared in the entity registry.
 * It binds renderers to three of those types and registers the model layers for the test gecko and
 * cane models. It gives attribute sets to four types and sets ground spawn rules for the beyonder.
 * Every handler calls get on the registry suppliers, which only works because these events fire
 * after entity types are registered.
 */
package net.ap.lotm.register;

import net.ap.lotm.entity.BeyonderEntity;
import net.ap.lotm.entity.ShadowMonster;
import net.ap.lotm.entity.model.CaneModel;
import net.ap.lotm.entity.model.TestGeckoModel;
import net.ap.lotm.entity.renderer.BeyonderEntityRenderer;
import net.ap.lotm.entity.renderer.CustomProjectileEntityRenderer;
import net.ap.lotm.entity.renderer.ShadowMonsterRenderer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

@EventBusSubscriber(modid = "lotm", bus = EventBusSubscriber.Bus.MOD)
public class EntityRendererRegistry {
    /**
     * Each renderer is tied to its type through a constructor reference, which the game calls with
     * its renderer context when it builds renderers.
     */
    @SubscribeEvent
    public static void onRegisterEntityRenderer(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(EntityRegistry.SHADOW_MONSTER.get(), ShadowMonsterRenderer::new);
        event.registerEntityRenderer(EntityRegistry.BEYONDER_ENTITY.get(), BeyonderEntityRenderer::new);
        event.registerEntityRenderer(EntityRegistry.CUSTOM_PROJECTILE.get(), CustomProjectileEntityRenderer::new);
    }

    /**
     * Each model's layer location is linked to the method that builds its mesh, so models can bake
     * that layer by its location.
     */
    @SubscribeEvent
    public static void onRegisterEntityRendererLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(TestGeckoModel.LAYER_LOCATION, TestGeckoModel::createBodyLayer);
        event.registerLayerDefinition(CaneModel.LAYER_LOCATION, CaneModel::createBodyLayer);
    }

    /**
     * Every living entity type needs an attribute set to spawn. The test gecko and cane types
     * reuse the chicken's set, while the beyonder and shadow monster build their own.
     */
    @SubscribeEvent
    public static void onRegisterAttributes(EntityAttributeCreationEvent event) {
        event.put(EntityRegistry.BEYONDER_ENTITY.get(), BeyonderEntity.createAttributes().build());
        event.put(EntityRegistry.SHADOW_MONSTER.get(), ShadowMonster.createAttributes().build());
        event.put(EntityRegistry.TEST_GECKO_ENTITY.get(), Chicken.createAttributes().build());
        event.put(EntityRegistry.CANE_ENTITY.get(), Chicken.createAttributes().build());
    }

    @SubscribeEvent
    public static void onRegisterSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // Beyonders spawn on solid ground, measured by the heightmap that ignores leaves, and must
        // pass the standard mob spawn check. REPLACE overrides any placement already set for this
        // type.
        event.register(EntityRegistry.BEYONDER_ENTITY.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::checkMobSpawnRules, RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }
}
