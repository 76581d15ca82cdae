/*
 * Builds Trick Master, sequence 8, from nine short-range abilities. Most of them swing the main
 * hand, then return on the client before any server-only work such as particles, sounds or damage.
 * Area effects gather entities in a LotmHelper.boxOf box around a point, excluding the caster, and
 * act only on LivingEntity instances.
 */
package net.ap.lotm.pathway.door;

import java.util.function.Supplier;

import net.ap.lotm.particle.ParticleGroupInstance;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.ActiveAbility;
import net.ap.lotm.pathway.ContinuousAbility;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.projectile.LotmProjectile;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class TrickMaster {
    public static final Ability GAS_RELEASE = new ActiveAbility((a, player) -> {
        // The swing comes before the client check so the arm animation runs on both sides.
        player.swing(InteractionHand.MAIN_HAND);
        if (player.level().isClientSide) return;
        ParticleGroupInstance.createInstance(DoorParticleGroups.DOOR_GAS_CLOUD, player.getEyePosition());
    }, 200, "XXXX", Component.literal("Gas Release"), Component.literal("Create a blinding gas!"));

    public static final Ability FLASH = new ActiveAbility((a, player) -> {
        player.swing(InteractionHand.MAIN_HAND);
        player.level().getEntities(player, LotmHelper.boxOf(player.getEyePosition(), 6)).forEach(entity -> {
            if (entity instanceof LivingEntity livingEntity) {
                // Blindness for 10 ticks (half a second) is applied on both sides. The return
                // below skips only the particle for this entity.
                livingEntity.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 10, 0));
                if (livingEntity.level().isClientSide) return;
                Vec3 pos = livingEntity.getEyePosition();
                ((ServerLevel)livingEntity.level()).sendParticles(ParticleTypes.FLASH, pos.x, pos.y, pos.z, 1, 0, 0, 0, 0);
            }
        });
    }, 200, "CCCC", Component.literal("Flash"), Component.literal("Create a blinding flash!"));

    public static final Ability FIRE_BURST = new ActiveAbility((a, player) -> {
        player.swing(InteractionHand.MAIN_HAND);
        player.level().getEntities(player, LotmHelper.boxOf(player.getEyePosition(), 3)).forEach(entity -> {
            if (entity instanceof LivingEntity livingEntity) {
                // 40 ticks sets two seconds of fire on every living entity in the radius-3 box, on
                // both sides.
                livingEntity.setRemainingFireTicks(40);
            }
        });
        if (player.level().isClientSide) return;
        ParticleGroupInstance.createInstance(DoorParticleGroups.DOOR_FIRE_CIRCLE, player.position());
    }, 200, "VVVV", Component.literal("Fire Burst"), Component.literal("Set nearby entities on fire!"));

    public static final Ability CURTAIN = new ActiveAbility((a, player) -> {
        player.swing(InteractionHand.MAIN_HAND);
        if (player.level().isClientSide) return;
        ParticleGroupInstance.createInstance(DoorParticleGroups.CURTAIN_BLACK_SMOKE, player.position());
    }, 200, "ZZXX", Component.literal("Curtain"), Component.literal("Create a curtain of black smoke around yourself!"));

    public static final Ability FAKE_EXPLOSION = new ActiveAbility((a, player) -> {
        player.swing(InteractionHand.MAIN_HAND);
        if (player.level().isClientSide) return;
        // The explosion sound plays at the caster and again at each living entity in the radius-10
        // box; no damage is dealt.
        LotmHelper.playAbilitySound(player.level(), player.getEyePosition(), SoundEvents.GENERIC_EXPLODE.value());
        player.level().getEntities(player, LotmHelper.boxOf(player.getEyePosition(), 10)).forEach(entity -> {
            if (entity instanceof LivingEntity livingEntity) {
                LotmHelper.playAbilitySound(livingEntity.level(), livingEntity.getEyePosition(), SoundEvents.GENERIC_EXPLODE.value());
            }
        });
    }, 200, "XXZZ", Component.literal("Fake Explosion"), Component.literal("Create a fake explosion sound!"));

    public static final Ability ESCAPE_TRICK = new ActiveAbility((a, player) -> {
        player.swing(InteractionHand.MAIN_HAND);
        // Adding 2 blocks per tick along the look vector before the client check lets both sides
        // apply the dash.
        player.setDeltaMovement(player.getDeltaMovement().add(player.getLookAngle().scale(2)));
        if (player.level().isClientSide) return;
        LotmHelper.playAbilitySound(player.level(), player.getEyePosition(), SoundEvents.GENERIC_EXPLODE.value());
        player.level().getEntities(player, LotmHelper.boxOf(player.getEyePosition(), 6)).forEach(entity -> {
            if (entity instanceof LivingEntity livingEntity) {
                livingEntity.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 10, 0));
                // The ServerLevel cast relies on the client return above it.
                Vec3 entityPos = livingEntity.getEyePosition();
                ((ServerLevel)livingEntity.level()).sendParticles(ParticleTypes.FLASH, entityPos.x, entityPos.y, entityPos.z, 1, 0, 0, 0, 0);
            }
        });
        ParticleGroupInstance.createInstance(DoorParticleGroups.CURTAIN_BLACK_SMOKE, player.position());
    }, 200, "XXCC", Component.literal("Escape Trick"), Component.literal("Create smoke around yourself to blind enemies and escape!"));

    /**
     * Each call hits everything in a radius-2 box 1.5 blocks ahead of the eyes. It deals 2.5
     * damage and adds Weakness II (amplifier 1) and Blindness, each for 40 ticks.
     */
    public static final Ability SHOCK_BURST = new ContinuousAbility((a, player) -> {
        player.swing(InteractionHand.MAIN_HAND);
        if (player.level().isClientSide) return;
        Vec3 pos = player.getEyePosition().add(player.getLookAngle().scale(1.5));
        player.level().getEntities(player, LotmHelper.boxOf(pos, 2)).forEach(entity -> {
            if (entity instanceof LivingEntity livingEntity) {
                livingEntity.hurt(player.damageSources().mobAttack(player), 2.5f);
                livingEntity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 40, 1));
                livingEntity.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 40, 0));
            }
        });
        // The electricity particle group is created with the player passed in as well as the
        // position.
        ParticleGroupInstance.createInstance(DoorParticleGroups.ELECTRICITY_DOOR_PARTICLE, pos, player);
    }, 200, 20, "CCXX", Component.literal("Shock Burst"), Component.literal("Damage and weaken entities near you!"));

    public static final Ability TUMBLE = new ActiveAbility((a, player) -> {
        player.swing(InteractionHand.MAIN_HAND);
        if (player.level().isClientSide) return;
        Vec3 pos = player.getEyePosition().add(player.getLookAngle().scale(1.5));
        player.level().getEntities(player, LotmHelper.boxOf(pos, 2)).forEach(entity -> {
            // Only grounded targets move, and they are pushed away from their own facing, not the
            // caster's. A target facing +x gets x velocity −2 and y velocity 1.5.
            if (entity instanceof LivingEntity livingEntity && livingEntity.onGround()) {
                Vec3 entityLookAngle = entity.getLookAngle();
                livingEntity.setDeltaMovement(-entityLookAngle.x * 2, 1.5, -entityLookAngle.z * 2);
            }
        });
    }, 200, "CCVV", Component.literal("Tumble"), Component.literal("Knock back enemies near you!"));

    public static final Ability ICE_SHOT = new ActiveAbility((a, player) -> {
        player.swing(InteractionHand.MAIN_HAND);
        // The ice projectile is created on whichever side runs the ability, with no client-side
        // return.
        LotmProjectile.createInstance(DoorProjectileTypes.ICE, player, player.getEyePosition(), player.getLookAngle());
    }, 200, "VVCC", Component.literal("Ice Shot"), Component.literal("Shoot a projectile made of ice!"));

    /**
     * Sequence 8 of this pathway copies no other sequence.
     */
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(8)
            .setId("trick_master")
            .setName("Trick Master")
            .setPotionColor(0xFF6A4C9C)
            .addAbility(GAS_RELEASE)
            .addAbility(FLASH)
            .addAbility(FIRE_BURST)
            .addAbility(CURTAIN)
            .addAbility(FAKE_EXPLOSION)
            .addAbility(ESCAPE_TRICK)
            .addAbility(SHOCK_BURST)
            .addAbility(TUMBLE)
            .addAbility(ICE_SHOT)
            .build();
}
