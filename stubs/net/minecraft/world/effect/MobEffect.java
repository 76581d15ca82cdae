// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a mob effect: its category and what it does each tick.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final MobEffectCategory category;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    public MobEffectCategory getCategory() { return category; }

    /** Runs on the server on the ticks chosen by shouldApplyEffectTickThisTick; false ends the effect. */
    public boolean applyEffectTick(LivingEntity entity, int amplifier) { return true; }
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return false; }
}
