/*
 * Declares the mod's six mob effects in one deferred register under the lotm namespace. Each
 * Holder field is bound only after register has handed the deferred register to the mod event bus,
 * so the effects cannot be resolved before registration has run.
 */
package net.ap.lotm.register;

import net.ap.lotm.effect.AntiMotionEffect;
import net.ap.lotm.effect.LotmMobEffect;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MobEffectRegistry {
    /**
     * The namespace must match the one LotmHelper.id builds, since lookups such as
     * BuiltInRegistries.MOB_EFFECT.containsKey(LotmHelper.id("luck")) depend on it.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(BuiltInRegistries.MOB_EFFECT, "lotm");

    /**
     * Anti motion stops all movement; anti heal is enforced by CombatEvents. The other four are
     * marks that abilities read or show.
     */
    public static final Holder<MobEffect> ANTI_MOTION = MOB_EFFECTS.register("anti_motion", () -> new AntiMotionEffect(MobEffectCategory.HARMFUL, 0xFF7A7A7A));
    /**
     * The first argument becomes the effect's registry path, so renaming one breaks every lookup
     * by id, including those in LoadTest.
     */
    public static final Holder<MobEffect> ANTI_HEAL = MOB_EFFECTS.register("anti_heal", () -> new LotmMobEffect(MobEffectCategory.HARMFUL, 0xFF5A0000));
    public static final Holder<MobEffect> LUCK = MOB_EFFECTS.register("luck", () -> new LotmMobEffect(MobEffectCategory.BENEFICIAL, 0xFF33CC33));
    public static final Holder<MobEffect> MISFORTUNE = MOB_EFFECTS.register("misfortune", () -> new LotmMobEffect(MobEffectCategory.HARMFUL, 0xFF4B2A5A));
    public static final Holder<MobEffect> SUN_AMPLIFICATION = MOB_EFFECTS.register("sun_amplification", () -> new LotmMobEffect(MobEffectCategory.BENEFICIAL, 0xFFFFD700));
    public static final Holder<MobEffect> SUN_NULLIFICATION = MOB_EFFECTS.register("sun_nullification", () -> new LotmMobEffect(MobEffectCategory.HARMFUL, 0xFFB8860B));

    /**
     * Call this once, with the mod event bus, during mod construction.
     */
    public static void register(IEventBus eventBus) {
        // Attaching the register to the bus is what lets the registry event bind the holders
        // above; without it they stay unbound.
        MOB_EFFECTS.register(eventBus);
    }
}
