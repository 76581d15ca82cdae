package net.ap.lotm.pathway;

import java.util.function.BiConsumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

/**
 * An ability that stays active for a duration after use. The remaining ticks are kept in the
 * entity's ability data under "continuous:<name>", so they are saved and synced with it.
 */
public class ContinuousAbility extends Ability {
    private final BiConsumer<Ability, LivingEntity> startAction, tickAction, endAction;
    private final int duration;

    public ContinuousAbility(BiConsumer<Ability, LivingEntity> startAction, int cooldown, int duration, String combo, Component name, Component description) {
        this(startAction, null, null, cooldown, duration, combo, name, description);
    }

    public ContinuousAbility(BiConsumer<Ability, LivingEntity> startAction, BiConsumer<Ability, LivingEntity> tickAction, BiConsumer<Ability, LivingEntity> endAction, int cooldown, int duration, String combo, Component name, Component description) {
        super(name, description, combo, cooldown, null);
        this.startAction = startAction;
        this.tickAction = tickAction;
        this.endAction = endAction;
        this.duration = duration;
    }

    public ContinuousAbility(BiConsumer<Ability, LivingEntity> startAction, BiConsumer<Ability, LivingEntity> tickAction, BiConsumer<Ability, LivingEntity> endAction, int cooldown, int duration, String combo, Component name, Component description, AbilityTriggerTypes triggerType) {
        this(startAction, tickAction, endAction, cooldown, duration, combo, name, description);
    }

    private String key() {
        return "continuous:" + name.getString();
    }

    @Override
    public void use(LivingEntity entity) {
        putCooldown(entity, cooldown);
        if(startAction != null) startAction.accept(this, entity);
        getData(entity).getAbilityData().putInt(key(), duration);
    }

    /**
     * The tick action runs on each of the duration's ticks, and the end action on the last one.
     */
    @Override
    public void tick(LivingEntity entity) {
        CompoundTag abilityData = getData(entity).getAbilityData();
        if(!abilityData.contains(key())) return;
        int remaining = abilityData.getInt(key()) - 1;
        if(tickAction != null) tickAction.accept(this, entity);
        if(remaining > 0) {
            abilityData.putInt(key(), remaining);
            return;
        }
        abilityData.remove(key());
        if(endAction != null) endAction.accept(this, entity);
    }

    /**
     * Cuts the run short: the next tick is its last and runs the end action.
     */
    public void endNextTick(LivingEntity entity) {
        getData(entity).getAbilityData().putInt(key(), 1);
    }

    public boolean isActive(LivingEntity entity) {
        return getData(entity).getAbilityData().contains(key());
    }
}
