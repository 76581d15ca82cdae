/*
 * Defines the Light Suppliant sequence: hidden night vision, an evil-detection passive with no
 * action, a cleanse and a miniature sun, then everything copied from Bard. Bless follows the same
 * self-or-raycast-target flow as the Bard songs. Miniature Sun runs wholly on the server and
 * places a cube particle and a projectile at the same spot ahead of the caster.
 */
package net.ap.lotm.pathway.sun;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.ap.lotm.particle.custom.CubeParticle;
import net.ap.lotm.particle.custom.LotmParticle;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.AbilityTriggerTypes;
import net.ap.lotm.pathway.ActiveAbility;
import net.ap.lotm.pathway.PassiveAbility;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.projectile.LotmProjectile;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.EffectCures;

public class LightSuppliant {
    public static final Ability NIGHT_VISION = new PassiveAbility(
            (a, p) -> {
                // Renewed at 200 ticks or fewer with a 220-tick hidden effect, so a held effect is
                // topped up about every 20 ticks.
                if(!p.hasEffect(MobEffects.NIGHT_VISION) || p.getEffect(MobEffects.NIGHT_VISION).getDuration() <= 200) {
                    p.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 220, 0, false, false, false));
                }
            }, Component.literal("Night Vision"), Component.literal("By creating 2 miniature suns in your eyes you can see in darkness!")
    );

    public static final Ability EVIL_DETECTOR = new PassiveAbility(
            null, Component.literal("Evil Detector"), Component.literal("You can sense undead creatures through walls!")
    );

    public static final Ability BLESS = new ActiveAbility((a, p) -> {
        p.swing(InteractionHand.MAIN_HAND);
        if(p.isShiftKeyDown()) {
            if(!p.level().isClientSide) {
                // The shockwave sits at half eye height above the feet, near the middle of the
                // body, with a lifetime of 10.
                LotmParticle.createInstance(p.level(), "sun_buff_shockwave", p.position().add(0, p.getEyeHeight() / 2f, 0), 10, LotmParticle.DataBuilder.empty());
                LotmHelper.playAbilitySound(p.level(), p.getEyePosition(), SoundEvents.EVOKER_CAST_SPELL);
            }
            // Copied first because removeEffect changes the collection being walked, and iterating
            // the live collection would fail partway through.
            List<MobEffectInstance> instances = new ArrayList<>(p.getActiveEffects());
            instances.forEach(mobEffectInstance -> {
                // Only harmful effects that milk can cure are removed. Beneficial or neutral
                // effects stay, and so do harmful effects without the milk cure.
                if(mobEffectInstance.getCures().contains(EffectCures.MILK) && mobEffectInstance.getEffect().value().getCategory() == MobEffectCategory.HARMFUL) {
                    p.removeEffect(mobEffectInstance.getEffect());
                }
            });
            return;
        } else {
            // Reaches 15 blocks, five more than the Bard songs. A miss ends the use with nothing
            // removed and no particles or sound.
            Optional<LivingEntity> hitResult = a.raycastEntity(p, 15, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE);

            if(hitResult.isEmpty()) {
                return;
            }

            LivingEntity target = hitResult.get();
            // Same copy-then-remove pass as the self branch, applied to the target's effects.
            new ArrayList<>(target.getActiveEffects()).forEach(mobEffectInstance -> {
                if(mobEffectInstance.getCures().contains(EffectCures.MILK) && mobEffectInstance.getEffect().value().getCategory() == MobEffectCategory.HARMFUL) {
                    target.removeEffect(mobEffectInstance.getEffect());
                }
            });

            if(!p.level().isClientSide) {
                LotmParticle.createInstance(p.level(), "sun_buff_shockwave", target.position().add(0, target.getEyeHeight() / 2f, 0), 10, LotmParticle.DataBuilder.empty());
                LotmHelper.playAbilitySound(p.level(), target.getEyePosition(), SoundEvents.EVOKER_CAST_SPELL);
            }
        }
    }, 500, "VVCC", Component.literal("Bless"), Component.literal("Cleanse all negative status effects from the entity you are looking at! Sneak-Use to use on yourself!"), AbilityTriggerTypes.CLEANSE);

    public static final Ability MINIATURE_SUN = new ActiveAbility((a, p) -> {
        p.swing(InteractionHand.MAIN_HAND);
        // Everything after the swing runs only on the server.
        if(p.level().isClientSide) return;
        // The spawn point is 3 blocks along the look direction from the eyes; looking straight
        // along +x from eyes at (0, 65, 0) gives (3, 65, 0).
        Vec3 hitPos = p.getEyePosition().add(p.getLookAngle().scale(3));
        // The "miniature_sun" cube particle gets a lifetime of 200 and an empty tag, and the
        // projectile starts from the same point heading along the look direction.
        CubeParticle.createInstance(p.level(), "miniature_sun", hitPos, 200, new CompoundTag());
        LotmProjectile.createInstance(SunProjectileTypes.MINIATURE_SUN, p, hitPos, p.getLookAngle());
        LotmHelper.playAbilitySound(p.level(), p.getEyePosition(), SoundEvents.GHAST_SHOOT);
    }, 600, "ZZXX", Component.literal("Miniature Sun"), Component.literal("Create a miniature sun that blinds and damages entities!"), AbilityTriggerTypes.AOE);

    /**
     * Bard's abilities and modifiers are copied after this sequence's own abilities. Reading
     * Bard.INSTANCE initialises Bard first, so its sequence exists before the copy.
     */
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(8).setId("light_suppliant")
            .setName("Light Suppliant").setPotionColor(0xfffff6d3)
            .addAbility(NIGHT_VISION)
            .addAbility(EVIL_DETECTOR)
            .addAbility(BLESS)
            .addAbility(MINIATURE_SUN)
            .copySequence(Bard.INSTANCE.get())
            .build();
}
