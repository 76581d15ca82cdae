/*
 * Defines sequence 8, which copies CorpseCollector's sequence and adds movement-speed and jump
 * modifiers plus three abilities. The first is a description-only passive. The second is a
 * continuous self-buff whose start callback plays effects and whose end callback plays a closing
 * sound. The third is a raycast ability that briefly roots whatever living entity it hits.
 */
package net.ap.lotm.pathway.death;

import java.util.function.Supplier;

import net.ap.lotm.particle.custom.LotmParticle;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.AbilityTriggerTypes;
import net.ap.lotm.pathway.ActiveAbility;
import net.ap.lotm.pathway.ContinuousAbility;
import net.ap.lotm.pathway.PassiveAbility;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.register.MobEffectRegistry;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.ClipContext;

public class GraveDigger {
    /**
     * Both are flat ADD_VALUE bonuses: 0.05 goes onto movement speed and 0.1 onto jump strength.
     */
    private static final AttributeModifier SPEED = new AttributeModifier(LotmHelper.id("grave_digger_speed"), 0.05d, AttributeModifier.Operation.ADD_VALUE);
    private static final AttributeModifier JUMP = new AttributeModifier(LotmHelper.id("grave_digger_jump"), 0.1d, AttributeModifier.Operation.ADD_VALUE);

    public static final Ability AGILE = new PassiveAbility(null,
            Component.literal("Agile"),
            Component.literal("You are more physically nimble and agile allowing you to run faster and jump higher!"));
    /**
     * The first lambda runs when the ability starts and the third lambda runs when it ends. The
     * second callback slot is null.
     */
    public static final Ability EYE_OF_DEATH = new ContinuousAbility((ability, entity) -> {
        entity.swing(InteractionHand.MAIN_HAND);
        // getLookAngle is a unit vector, so scale(2) puts the particle two blocks ahead of the
        // eyes. For example, eyes at (0, 64, 0) looking along +x place it at (2, 64, 0).
        LotmParticle.createInstance(entity.level(), "death_target", entity.getEyePosition().add(entity.getLookAngle().scale(2)), 15, LotmParticle.DataBuilder.builder().includeEntity(entity).build());

        LotmHelper.playAbilitySound(entity.level(), entity.getEyePosition(), SoundEvents.GLASS_BREAK);
        LotmHelper.playAbilitySound(entity.level(), entity.getEyePosition(), SoundEvents.ARROW_HIT_PLAYER);
    }, null, (ability, entity) -> {
        // The end callback plays only a sound and applies no effects.
        LotmHelper.playAbilitySound(entity.level(), entity.getEyePosition(), SoundEvents.AMETHYST_BLOCK_BREAK);
    }, 500, 200, "VVVV", Component.literal("Eye Of Death"),
            Component.literal("Press down on your eyes to quickly find the weaknesses of undead mobs, allowing you to deal 25% more damage to them for 10s!"),
            AbilityTriggerTypes.SELF_BUFF);
    public static final Ability SPIRIT_GRASP = new ActiveAbility((ability, entity) -> {
        entity.swing(InteractionHand.MAIN_HAND);

        // The ray's reach comes from the entity's sequence power, with 40 and 20 passed as the
        // scaling arguments.
        int range = ability.scaleWithSequencePower(entity, 40, 20);

        // In Minecraft, Block.COLLIDER stops the ray on blocks with collision shapes, and
        // Fluid.SOURCE_ONLY lets only fluid source blocks stop it.
        var hitResult = ability.raycastEntity(entity, range, ClipContext.Block.COLLIDER, ClipContext.Fluid.SOURCE_ONLY);
        // A miss returns before any effect or sound, so nothing is heard.
        if (hitResult.isEmpty())
            return;

        LivingEntity target = hitResult.get();
        // 20 * 3 is 60 ticks, which is three seconds at the game's 20 ticks per second. Amplifier
        // 0 is the effect's first level.
        target.addEffect(new MobEffectInstance(MobEffectRegistry.ANTI_MOTION, 20 * 3, 0));
        LotmHelper.playAbilitySound(entity.level(), target.getEyePosition(), SoundEvents.PHANTOM_BITE);
        LotmHelper.playAbilitySound(entity.level(), entity.getEyePosition(), SoundEvents.PHANTOM_BITE);
    }, 300, "CCCC", Component.literal("Spirit Grasp"),
            Component.literal("Communicate with a spirit near you to grasp your target to stun them!"),
            AbilityTriggerTypes.RAYCAST);

    /**
     * Declared last so that the modifiers and abilities above are already initialised when the
     * builder reads them.
     */
    public static final Supplier<Sequence> INSTANCE =
            new Sequence.Builder(8)
                    .setId("grave_digger")
                    .setName("Grave Digger")
                    .setPotionColor(0xFF262C0C)
                    .copySequence(CorpseCollector.INSTANCE.get())
                    .addAttributeModifier(Attributes.MOVEMENT_SPEED, SPEED)
                    .addAttributeModifier(Attributes.JUMP_STRENGTH, JUMP)
                    .addAbility(AGILE)
                    .addAbility(EYE_OF_DEATH)
                    .addAbility(SPIRIT_GRASP)
                    .build();
}
