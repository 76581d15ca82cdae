/*
 * Entity tests. They check that the beyonder spawns with its attribute values and that its
 * renderers, spawn placement and model layers are registered, and that anti motion and anti heal
 * act on a zombie.
 */
package net.ap.lotm.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import net.ap.lotm.PlayerTest;
import net.ap.lotm.entity.model.CaneModel;
import net.ap.lotm.entity.model.TestGeckoModel;
import net.ap.lotm.entity.renderer.BeyonderEntityRenderer;
import net.ap.lotm.entity.renderer.CustomProjectileEntityRenderer;
import net.ap.lotm.entity.renderer.ShadowMonsterRenderer;
import net.ap.lotm.register.EntityRegistry;
import net.ap.lotm.register.MobEffectRegistry;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import org.junit.jupiter.api.Test;

class EntityTest extends PlayerTest {
    @Test
    void beyonderSpawnsWithItsAttributesAndRenderersAreRegistered() {
        LivingEntity beyonder = (LivingEntity) spawn("lotm:beyonder");
        // Expected values in order: 20 max health, 0.25 movement speed and 3 attack damage.
        assertEquals(List.of(20.0, 0.25, 3.0), Stream.of(Attributes.MAX_HEALTH, Attributes.MOVEMENT_SPEED, Attributes.ATTACK_DAMAGE).map(beyonder::getAttributeValue).toList());
        assertInstanceOf(BeyonderEntityRenderer.class, EntityRenderers.get(beyonder.getType()));
        assertInstanceOf(ShadowMonsterRenderer.class, EntityRenderers.get(EntityRegistry.SHADOW_MONSTER.get()));
        assertInstanceOf(CustomProjectileEntityRenderer.class, EntityRenderers.get(EntityRegistry.CUSTOM_PROJECTILE.get()));
        assertEquals(SpawnPlacementTypes.ON_GROUND, SpawnPlacements.getPlacementType(beyonder.getType()));
        assertTrue(EntityRenderersEvent.RegisterLayerDefinitions.LAYERS.keySet().containsAll(List.of(TestGeckoModel.LAYER_LOCATION, CaneModel.LAYER_LOCATION)));
    }

    @Test
    void antiMotionHoldsStillAndAntiHealStopsHealing() {
        play("/lotm sequence lotm:grave_digger");
        // The zombie must stay at z 6.5 through the sequence switch and 20 ticks, so the anti
        // motion from the grave digger's C C C C has to outlast the switch to bard.
        LivingEntity zombie = (LivingEntity) spawn("minecraft:zombie 6");
        play("C", "C", "C", "C", "/lotm sequence lotm:bard", "tick 20");
        assertEquals(6.5, zombie.getZ());
        // A hit of 5 takes the zombie from 20 to 15, and healing 5 while anti heal is on must
        // leave it at 15.
        zombie.hurt(zombie.damageSources().generic(), 5);
        zombie.addEffect(new MobEffectInstance(MobEffectRegistry.ANTI_HEAL, 100, 0));
        play("heal " + zombie.getId() + " 5");
        assertEquals(15f, zombie.getHealth());
    }
}
