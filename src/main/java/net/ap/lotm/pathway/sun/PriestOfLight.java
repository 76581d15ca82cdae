/*
 * Defines the Priest Of Light sequence, built on a copy of the Notary sequence plus two area
 * abilities. Light Of Holiness raycasts to a point and shows a beam particle above it. After a
 * scheduled delay, it burns and damages living entities in a tall box around that point.
 * Purification Halo hits every living entity near the caster at once, converting zombie villagers
 * and otherwise dealing a share of each target's max health. World changes in both abilities are
 * made only off the client.
 */
package net.ap.lotm.pathway.sun;

import java.util.function.Supplier;

import net.ap.lotm.particle.ParticleGroupInstance;
import net.ap.lotm.particle.custom.CubeParticle;
import net.ap.lotm.particle.custom.LotmParticle;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.AbilityTriggerTypes;
import net.ap.lotm.pathway.ActiveAbility;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.register.DamageTypeRegistry;
import net.ap.lotm.scheduler.LotmScheduler;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PriestOfLight {
    public static final Ability LIGHT_OF_HOLINESS = new ActiveAbility((ability, p) -> {
        p.swing(InteractionHand.MAIN_HAND);
        // Range and the later damage both come from scaleWithSequencePower. The raycast stops at
        // block colliders and at any fluid.
        int range = ability.scaleWithSequencePower(p, 80, 20);
        Vec3 hitPos = ability.raycastPos(p, range, ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY);
        if(!p.level().isClientSide) {
            LotmHelper.playAbilitySound(p.level(), hitPos, SoundEvents.ENCHANTMENT_TABLE_USE);
            LotmHelper.playAbilitySound(p.level(), p.getEyePosition(), SoundEvents.ENCHANTMENT_TABLE_USE);

            // The beam particle appears 24 blocks above the hit point, above the area that the
            // delayed damage covers.
            CubeParticle.createInstance(p.level(), "holy_light_summoning", hitPos.add(0, 24, 0), 100, LotmParticle.DataBuilder.builder().includeInt("multiplier", 20).build());

            // Damage lands after a delay of 5. The hit position is passed as the payload.
            LotmScheduler.schedule(5, hitPos, pos -> {
                LotmHelper.playAbilitySound(p.level(), pos, SoundEvents.FIRE_EXTINGUISH);
                LotmHelper.playAbilitySound(p.level(), p.getEyePosition(), SoundEvents.FIRE_EXTINGUISH);

                // The box spans 24 by 24 horizontally around the point and runs from 5 below to
                // 100 above it, so entities high above the impact are still hit.
                AABB hitbox = new AABB(pos.x - 12, pos.y - 5, pos.z - 12, pos.x + 12, pos.y + 100, pos.z + 12);

                // Passing p excludes the caster. Every living entity in the box burns for 400
                // ticks and takes scaled purification damage.
                p.level().getEntities(p, hitbox, e -> e instanceof LivingEntity).forEach(e -> {
                    e.setRemainingFireTicks(400);
                    e.hurt(DamageTypeRegistry.purification(p), ability.scaleWithSequencePower(p, 36, 10));
                });
            });
        }
    }, 800, "ZXZX", Component.literal("Light Of Holiness"), Component.literal("Call down a massive beam of light that is a stronger version of Holy Light Summoning!"), AbilityTriggerTypes.RAYCAST);

    public static final Ability PURIFICATION_HALO = new ActiveAbility((ability, p) -> {
        p.swing(InteractionHand.MAIN_HAND);

        if(!p.level().isClientSide) {
            // Entities are gathered around the caster's eye, and the caster is excluded.
            p.level().getEntities(p, LotmHelper.boxOf(p.getEyePosition(), 15), e -> e instanceof LivingEntity).forEach(e -> {
                LivingEntity entity = (LivingEntity) e;
                // Zombie villagers are converted into villagers and take neither damage nor fire.
                if(entity instanceof ZombieVillager zombieVillager) {
                    zombieVillager.convertTo(EntityType.VILLAGER, true);

                    LotmParticle.createInstance(p.level(), "sun_buff_shockwave", zombieVillager.position().add(0, zombieVillager.getEyeHeight() / 2, 0), 10, LotmParticle.DataBuilder.builder().includeInt("color", 0xFFFFF000).build());
                    LotmHelper.playAbilitySound(entity.level(), entity.getEyePosition(), SoundEvents.ZOMBIE_VILLAGER_CONVERTED);
                } else {
                    // Damage is a fraction of the target's own max health. At 20 max health,
                    // undead take 20 × 0.60 = 12 and others take 20 × 0.08 = 1.6; both then burn
                    // for 200 ticks.
                    if(entity.getType().is(EntityTypeTags.UNDEAD)) {
                        entity.hurt(DamageTypeRegistry.purification(p), (float) (entity.getMaxHealth() * 0.60));
                    } else {
                        entity.hurt(DamageTypeRegistry.purification(p), (float) (entity.getMaxHealth() * 0.08));
                    }
                    entity.setRemainingFireTicks(200);

                    LotmParticle.createInstance(p.level(), "sun_buff_shockwave", entity.position().add(0, entity.getEyeHeight() / 2, 0), 10, LotmParticle.DataBuilder.builder().includeInt("color", 0xFFFFF000).build());
                    LotmHelper.playAbilitySound(entity.level(), entity.getEyePosition(), SoundEvents.ZOMBIE_VILLAGER_CONVERTED);
                }
            });
            // After the loop, one sound and two particle groups are centered on the caster's eye.
            LotmHelper.playAbilitySound(p.level(), p.getEyePosition(), SoundEvents.ZOMBIE_VILLAGER_CONVERTED);
            ParticleGroupInstance.createInstance(SunParticleGroups.PURIFICATION_HALO, p.getEyePosition());
            ParticleGroupInstance.createInstance(SunParticleGroups.FIRE_OF_LIGHT, p.getEyePosition());
        }
    }, 700, "VCCC", Component.literal("Purification Halo"), Component.literal("Create a halo of light to burn entities and purify zombie villagers! Deals 60% damage to undead and 8% damage to others!"));

    /**
     * Calling Notary.INSTANCE.get() initializes Notary first. The two abilities above already
     * exist here because static fields initialize in declaration order.
     */
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(5)
            .setId("priest_of_light")
            .setName("Priest Of Light")
            .setPotionColor(0xFFF8ED5A)
            .copySequence(Notary.INSTANCE.get())
            .addAbility(LIGHT_OF_HOLINESS)
            .addAbility(PURIFICATION_HALO)
            .build();
}
