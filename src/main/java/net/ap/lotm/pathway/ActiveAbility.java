package net.ap.lotm.pathway;

import java.util.function.BiConsumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

/**
 * An ability used once per combo press. The cooldown is put before the action runs, so the action
 * may put 0 or reset it when it finds no target.
 */
public class ActiveAbility extends Ability {
    private final BiConsumer<Ability, LivingEntity> action;

    public ActiveAbility(BiConsumer<Ability, LivingEntity> action, int cooldown, String combo, Component name, Component description) {
        super(name, description, combo, cooldown, null);
        this.action = action;
    }

    public ActiveAbility(BiConsumer<Ability, LivingEntity> action, int cooldown, String combo, Component name, Component description, AbilityTriggerTypes triggerType) {
        this(action, cooldown, combo, name, description);
    }

    @Override
    public void use(LivingEntity entity) {
        putCooldown(entity, cooldown);
        action.accept(this, entity);
    }
}
