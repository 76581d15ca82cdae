package net.ap.lotm.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * A plain effect with no behaviour of its own. The mod reads it with hasEffect, or an event
 * handler acts on it.
 */
public class LotmMobEffect extends MobEffect {
    public LotmMobEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
