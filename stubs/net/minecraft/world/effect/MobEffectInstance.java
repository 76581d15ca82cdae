// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): one mob effect on an entity, with its duration, amplifier and cures.
package net.minecraft.world.effect;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.EffectCure;
import net.neoforged.neoforge.common.EffectCures;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration, amplifier;
    private final Set<EffectCure> cures = new HashSet<>(Set.of(EffectCures.MILK));

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** Ambient and visible only change how the effect is shown, which the stand-in does not draw. */
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this(effect, duration, amplifier);
    }

    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public Set<EffectCure> getCures() { return cures; }

    /** Takes a stronger amplifier, or a longer duration at the same amplifier; true if anything changed. */
    public boolean update(MobEffectInstance other) {
        if (other.amplifier < amplifier || (other.amplifier == amplifier && other.duration <= duration)) return false;
        amplifier = other.amplifier;
        duration = other.duration;
        return true;
    }

    /** One tick: the effect's own tick on the server when due (false ends it), then the duration goes down; false once ended. */
    public boolean tick(LivingEntity entity) {
        if (!entity.level().isClientSide && effect.value().shouldApplyEffectTickThisTick(duration, amplifier) && !effect.value().applyEffectTick(entity, amplifier)) {
            duration = 0;
        }
        if (duration > 0) duration--;
        return duration > 0;
    }

    @Override
    public String toString() {
        return "%s x %d, Duration: %d".formatted(effect.unwrapKey().map(k -> k.location().getPath()).orElse("?"), amplifier + 1, duration);
    }
}
