/*
 * Defines the Light Seeker sequence, which starts from a copy of Justice Mentor and adds flight, a
 * timed self-buff and a toggled travel mode. Sounds and particle groups are created only on the
 * server.
 */
package net.ap.lotm.pathway.sun;

import java.util.function.Supplier;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.particle.ParticleGroupInstance;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.AbilityTriggerTypes;
import net.ap.lotm.pathway.ActiveAbility;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.pathway.ToggleAbility;
import net.ap.lotm.pathway.generic.GenericAbilities;
import net.ap.lotm.register.AttachmentRegistry;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class LightSeeker {
    public static final Ability PRAISE_THE_SUN = new ActiveAbility(
            (a, p) -> {
                p.swing(InteractionHand.MAIN_HAND);
                ILotmData data = p.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                // Raises sequence power through the entity's data attachment, then grants four
                // 600-tick (30-second) effects. Amplifiers 1 and 2 give level II Resistance and
                // Strength and level III Speed and Haste.
                data.strengthenSequencePower(1, 600);
                p.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 600, 1));
                p.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 600, 1));
                p.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 600, 2));
                p.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 600, 2));

                if(!p.level().isClientSide) {
                    LotmHelper.playAbilitySound(p.level(), p.getEyePosition(), SoundEvents.BEACON_POWER_SELECT);
                    ParticleGroupInstance.createInstance(SunParticleGroups.PRAISE_THE_SUN, p.position());
                }
            }, 800, "VCVC", Component.literal("Praise The Sun"), Component.literal("By purifying yourself enhance your body and sequence!"), AbilityTriggerTypes.SELF_BUFF
    );

    public static final Ability LIGHT_FORM = new ToggleAbility(
            (a, p) -> {
                p.swing(InteractionHand.MAIN_HAND);
                // Returns early on the client, so the extinguish sound and the removal of
                // invisibility happen only on the server.
                if(p.level().isClientSide) {
                    return;
                }
                LotmHelper.playAbilitySound(p.level(), p.getEyePosition(), SoundEvents.FIRE_EXTINGUISH);
                p.removeEffect(MobEffects.INVISIBILITY);
            }, (a, p) -> {
                // Replaces the motion rather than adding to it: the look vector has length 1, so
                // the entity moves one block per tick along its view.
                p.setDeltaMovement(p.getLookAngle().scale(1));
                // Lasts only 10 ticks and shows no particles, so the entity stays hidden only if
                // this action runs again within that time; the other action removes it at once.
                p.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 10, 0, false, false));
                if(!p.level().isClientSide) {
                    ParticleGroupInstance.createInstance(SunParticleGroups.LIGHT_FORM, p.getEyePosition());
                }
            }, 200, "CVVC", Component.literal("Light Form"), Component.literal("Turn into light and travel at fast speeds!")
    );


    /**
     * Justice Mentor's class initialises on this access, so its sequence exists before the copy is
     * taken, and the three abilities are added on top of it.
     */
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(2).setId("light_seeker")
            .setName("Light Seeker").setPotionColor(0xffdc5e2b)
            .copySequence(JusticeMentor.INSTANCE.get())
            .addAbility(GenericAbilities.FLIGHT)
            .addAbility(PRAISE_THE_SUN)
            .addAbility(LIGHT_FORM)
            .build();
}
