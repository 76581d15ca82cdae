/*
 * Builds the sequence-2 Wisdom Angel entry, which copies the Cognizer sequence and adds generic
 * flight plus two continuous abilities, Wisdom and Parry. Each ability passes two callbacks with
 * null between them. Both callbacks swing the main hand on either side, while sounds and particles
 * are produced only when the level is not client-side.
 */
package net.ap.lotm.pathway.whitetower;

import java.util.function.Supplier;

import net.ap.lotm.particle.custom.LotmParticle;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.ContinuousAbility;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.pathway.generic.GenericAbilities;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;

public class WisdomAngel {

    public static final Ability WISDOM = new ContinuousAbility((ability, entity) -> {
        entity.swing(InteractionHand.MAIN_HAND);
        // Sound and particle happen only off the client; the swing above has no such guard and
        // runs on both sides.
        if(!entity.level().isClientSide()) {
            LotmHelper.playAbilitySound(entity.level(), entity.getEyePosition(), SoundEvents.ENCHANTMENT_TABLE_USE, 2);
            // The shockwave is centred halfway up to eye height and uses the same particle and
            // colour as the other callback; only the sound differs between the two.
            LotmParticle.createInstance(entity.level(), "sun_buff_shockwave", entity.position().add(0, entity.getEyeHeight() / 2f, 0), 10, LotmParticle.DataBuilder.builder().includeInt("color", 0xFFD0F0C0).build());

        }
    }, null, (ability, entity) -> {
        entity.swing(InteractionHand.MAIN_HAND);
        if(!entity.level().isClientSide()) {
            LotmHelper.playAbilitySound(entity.level(), entity.getEyePosition(), SoundEvents.BEACON_DEACTIVATE, 2);
            LotmParticle.createInstance(entity.level(), "sun_buff_shockwave", entity.position().add(0, entity.getEyeHeight() / 2f, 0), 10, LotmParticle.DataBuilder.builder().includeInt("color", 0xFFD0F0C0).build());
        }
    }, 300, 100, "VCCV", Component.literal("Wisdom"), Component.literal("Using your wisdom, make the best decision in any situation to avoid incoming damage for the next 5 seconds!"));


    public static final Ability PARRY = new ContinuousAbility((ability, entity) -> {
        entity.swing(InteractionHand.MAIN_HAND);
        if(!entity.level().isClientSide()) {
            LotmHelper.playAbilitySound(entity.level(), entity.getEyePosition(), SoundEvents.ENCHANTMENT_TABLE_USE, 2);
            // The first callback plays two sounds together, while the other plays only the
            // shield-break sound; neither spawns particles.
            LotmHelper.playAbilitySound(entity.level(), entity.getEyePosition(), SoundEvents.SHIELD_BLOCK, 2);
        }
    }, null, (ability, entity) -> {
        entity.swing(InteractionHand.MAIN_HAND);
        if(!entity.level().isClientSide()) {
            LotmHelper.playAbilitySound(entity.level(), entity.getEyePosition(), SoundEvents.SHIELD_BREAK, 2);
        }
    }, 200, 20, "VCVV", Component.literal("Parry"), Component.literal("Using your wisdom, predict the next incoming attack within 1 second to dodge and counter attack!"));

    /**
     * Cognizer.INSTANCE.get() runs during this class's static initialisation, so Cognizer must be
     * resolvable first.
     */
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(2)
            .setId("wisdom_angel")
            .setName("Wisdom Angel")
            .setPotionColor(0xFF2F9094)
            .copySequence(Cognizer.INSTANCE.get())
            .addAbility(GenericAbilities.FLIGHT)
            .addAbility(WISDOM)
            .addAbility(PARRY)
            .build();
}
