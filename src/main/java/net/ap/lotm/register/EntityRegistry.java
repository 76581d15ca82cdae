/*
 * Declares the mod's entity types in a deferred register under the "lotm" namespace and exposes
 * each as a supplier. The suppliers can be read only after the register has been attached with
 * register and the game has run entity-type registration. The event handlers that add renderers,
 * attributes and spawn rules read them through get at that later point.
 */
package net.ap.lotm.register;

import java.util.function.Supplier;

import net.ap.lotm.entity.BeyonderEntity;
import net.ap.lotm.entity.CaneEntity;
import net.ap.lotm.entity.CustomProjectileEntity;
import net.ap.lotm.entity.ShadowMonster;
import net.ap.lotm.entity.TestGeckoEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EntityRegistry {
    /**
     * Holds the entity-type entries until the event bus fires registration; the suppliers below
     * stay unresolved until then.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "lotm");

    /**
     * The hitbox is 0.5 blocks wide and tall, tracking range is 4 and the update interval is 10
     * ticks. The other types keep the builder's default tracking and update values.
     */
    public static final Supplier<EntityType<CustomProjectileEntity>> CUSTOM_PROJECTILE =
            ENTITIES.register("custom_projectile", () -> EntityType.Builder.of(CustomProjectileEntity::new, MobCategory.MISC)
                    .sized(0.5f, 0.5f).clientTrackingRange(4).updateInterval(10).build("lotm:custom_projectile"));

    /**
     * Placed in the MONSTER category with a 0.6 by 1.8 block hitbox. Its spawn placement is set in
     * the renderer registry class.
     */
    public static final Supplier<EntityType<BeyonderEntity>> BEYONDER_ENTITY =
            ENTITIES.register("beyonder", () -> EntityType.Builder.of(BeyonderEntity::new, MobCategory.MONSTER)
                    .sized(0.6f,1.8f).build("beyonder"));

    public static final Supplier<EntityType<ShadowMonster>> SHADOW_MONSTER =
            ENTITIES.register("shadow_monster", () -> EntityType.Builder.of(ShadowMonster::new, MobCategory.CREATURE)
                    .sized(0.6f,1.8f).build("shadow_monster"));

    public static final Supplier<EntityType<TestGeckoEntity>> TEST_GECKO_ENTITY =
            ENTITIES.register("test_gecko_entity", () -> EntityType.Builder.of(TestGeckoEntity::new, MobCategory.MISC)
                    .sized(1.0f, 1.0f).build("test_gecko"));

    public static final Supplier<EntityType<CaneEntity>> CANE_ENTITY =
            ENTITIES.register("cane", () -> EntityType.Builder.of(CaneEntity::new, MobCategory.MISC)
                    .sized(0.5f, 0.5f).build("cane"));

    /**
     * Must be called with the mod event bus while the mod is being built, or none of these
     * suppliers will ever resolve.
     */
    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }
}
