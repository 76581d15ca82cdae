package net.ap.lotm.pathway;

import java.util.function.BiConsumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

/**
 * An ability switched on and off by its combo. The toggle action runs on each switch, after the
 * state has changed, and the tick action every tick while it is on. The state is kept in the
 * entity's ability data under "toggle:<name>". The cooldown is put only when it is switched off,
 * so it can always be switched off.
 */
public class ToggleAbility extends Ability {
    private final BiConsumer<Ability, LivingEntity> toggleAction, tickAction;

    public ToggleAbility(BiConsumer<Ability, LivingEntity> toggleAction, BiConsumer<Ability, LivingEntity> tickAction, int cooldown, String combo, Component name, Component description) {
        super(name, description, combo, cooldown, null);
        this.toggleAction = toggleAction;
        this.tickAction = tickAction;
    }

    private String key() {
        return "toggle:" + name.getString();
    }

    @Override
    public void use(LivingEntity entity) {
        CompoundTag abilityData = getData(entity).getAbilityData();
        if(isActive(entity)) {
            abilityData.remove(key());
            putCooldown(entity, cooldown);
        } else {
            abilityData.putBoolean(key(), true);
        }
        if(toggleAction != null) toggleAction.accept(this, entity);
    }

    @Override
    public void tick(LivingEntity entity) {
        if(isActive(entity) && tickAction != null) tickAction.accept(this, entity);
    }

    public boolean isActive(LivingEntity entity) {
        return getData(entity).getAbilityData().getBoolean(key());
    }
}
