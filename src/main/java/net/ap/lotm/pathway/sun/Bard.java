/*
 * Defines the Bard sequence: a passive ability with no action, two songs that grant timed effects,
 * and three flat attribute bonuses. Both songs share one flow. They build their effect instances,
 * then apply them to the user when sneaking or otherwise to the living entity a raycast finds.
 * They spawn a "bard" particle emitter and a sound only on the server. INSTANCE gathers the
 * abilities and modifiers through Sequence.Builder.
 */
package net.ap.lotm.pathway.sun;

import java.util.Optional;
import java.util.function.Supplier;

import net.ap.lotm.particle.custom.LotmParticle;
import net.ap.lotm.particle.custom.ParticleEmitter;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.AbilityTriggerTypes;
import net.ap.lotm.pathway.ActiveAbility;
import net.ap.lotm.pathway.PassiveAbility;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.ClipContext;

public class Bard {
    /**
     * Flat additions to the base values: +2 attack damage, +0.02 movement speed and +5 blocks of
     * safe fall distance, each with its own id from LotmHelper.id.
     */
    private static final AttributeModifier ATTACK_DAMAGE = new AttributeModifier(LotmHelper.id("bard_damage"), 2, AttributeModifier.Operation.ADD_VALUE);
    private static final AttributeModifier MOVEMENT_SPEED = new AttributeModifier(LotmHelper.id("bard_speed"), 0.02, AttributeModifier.Operation.ADD_VALUE);
    private static final AttributeModifier SAFE_FALL_DISTANCE = new AttributeModifier(LotmHelper.id("bard_fall_distance"), 5, AttributeModifier.Operation.ADD_VALUE);

    /**
     * Empty action; the extra damage and speed its description mentions match the ATTACK_DAMAGE
     * and MOVEMENT_SPEED modifiers this sequence adds below.
     */
    public static final Ability ENHANCED_BODY = new PassiveAbility(
            (a, p) -> {

            }, Component.literal("Enhanced Body"), Component.literal("Your melee attacks deal more damage and you can move faster!")
    );

    public static final Ability SONG_OF_COURAGE = new ActiveAbility((a, p) -> {
        p.swing(InteractionHand.MAIN_HAND);
        // Both effects last 200 ticks (10 seconds). Their amplifiers are computed by
        // scaleWithSequencePower from the caster p, so a targeted entity receives levels based on
        // the caster, not on itself.
        MobEffectInstance strength = new MobEffectInstance(MobEffects.DAMAGE_BOOST, 200, a.scaleWithSequencePower(p, 1, 1));
        MobEffectInstance resistance = new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 200, a.scaleWithSequencePower(p, 0, 1));

        // Effects are added on both client and server; only the particle emitter and the sound are
        // limited to the server side.
        if(p.isShiftKeyDown()) {
            p.addEffect(strength);
            p.addEffect(resistance);
            // On the self branch the emitter and sound sit at the caster's eyes; the other branch
            // places them at the target's eyes.
            if(!p.level().isClientSide) {
                ParticleEmitter.createInstance(p.level(), "bard", p.getEyePosition(), 1, LotmParticle.DataBuilder.empty());
                LotmHelper.playAbilitySound(p.level(), p.getEyePosition(), SoundEvents.EVOKER_CAST_SPELL);
            }
            return;
        } else {
            // Looks up to 10 blocks for a living entity; blocks with collision shapes stop the ray
            // but fluids do not. A miss ends the use with no effects, particles or sound.
            Optional<LivingEntity> hitResult = a.raycastEntity(p, 10, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE);

            if(hitResult.isEmpty()) {
                return;
            }

            LivingEntity target = hitResult.get();
            // The target receives the same instances built above, so its levels and durations
            // match what a sneaking caster would get.
            target.addEffect(strength);
            target.addEffect(resistance);

            if(!p.level().isClientSide) {
                ParticleEmitter.createInstance(p.level(), "bard", target.getEyePosition(), 1, LotmParticle.DataBuilder.empty());
                LotmHelper.playAbilitySound(p.level(), target.getEyePosition(), SoundEvents.EVOKER_CAST_SPELL);
            }
        }
    }, 450, "VVVV", Component.literal("Song of Courage"), Component.literal("Sing to enhance the strength of the entity you are looking at! Sneak-Use to use on yourself!"), AbilityTriggerTypes.SELF_BUFF);

    public static final Ability SONG_OF_SPEED = new ActiveAbility((a, p) -> {
        p.swing(InteractionHand.MAIN_HAND);
        // Three 10-second effects instead of two, again scaled from the caster's sequence power;
        // the rest of the flow matches Song of Courage.
        MobEffectInstance speed = new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, a.scaleWithSequencePower(p, 2, 1));
        MobEffectInstance haste = new MobEffectInstance(MobEffects.DIG_SPEED, 200, a.scaleWithSequencePower(p, 0, 1));
        MobEffectInstance jumpBoost = new MobEffectInstance(MobEffects.JUMP, 200, a.scaleWithSequencePower(p, 1, 1));

        if(p.isShiftKeyDown()) {
            p.addEffect(speed);
            p.addEffect(haste);
            p.addEffect(jumpBoost);
            if(!p.level().isClientSide) {
                // The color int travels in the particle data, where Song of Courage sends empty
                // data, so the same "bard" emitter id receives a distinct value for this song.
                ParticleEmitter.createInstance(p.level(), "bard", p.getEyePosition(), 1, LotmParticle.DataBuilder.builder().includeInt("color", 0xff00bbff).build());
                LotmHelper.playAbilitySound(p.level(), p.getEyePosition(), SoundEvents.EVOKER_CAST_SPELL);
            }
            return;
        } else {
            Optional<LivingEntity> hitResult = a.raycastEntity(p, 10, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE);

            if(hitResult.isEmpty()) {
                return;
            }

            LivingEntity target = hitResult.get();
            target.addEffect(speed);
            target.addEffect(haste);
            target.addEffect(jumpBoost);

            if(!p.level().isClientSide) {
                ParticleEmitter.createInstance(p.level(), "bard", target.getEyePosition(), 1, LotmParticle.DataBuilder.builder().includeInt("color", 0xff00bbff).build());
                LotmHelper.playAbilitySound(p.level(), target.getEyePosition(), SoundEvents.EVOKER_CAST_SPELL);
            }
        }
    }, 450, "VVVC", Component.literal("Song of Speed"), Component.literal("Sing to enhance the speed of the entity you are looking at! Sneak-Use to use on yourself!"), AbilityTriggerTypes.SELF_BUFF);

    /**
     * Built once when the class initialises. Light Suppliant copies this result through
     * copySequence.
     */
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(9).setId("bard")
            .setName("Bard").setPotionColor(0xffffe773)
            .addAbility(ENHANCED_BODY)
            .addAbility(SONG_OF_COURAGE)
            .addAbility(SONG_OF_SPEED)

            .addAttributeModifier(Attributes.ATTACK_DAMAGE, ATTACK_DAMAGE)
            .addAttributeModifier(Attributes.MOVEMENT_SPEED, MOVEMENT_SPEED)
            .addAttributeModifier(Attributes.SAFE_FALL_DISTANCE, SAFE_FALL_DISTANCE)

            .build();
}
