package net.ap.lotm.pathway;

import java.util.function.BiConsumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

/**
 * An ability that is always on and runs its action, if any, every tick. It has no combo, so it
 * is keyed by its name, which no typed combo can match.
 */
public class PassiveAbility extends Ability {
    private final BiConsumer<Ability, LivingEntity> action;

    public PassiveAbility(BiConsumer<Ability, LivingEntity> action, Component name, Component description) {
        super(name, description, name.getString(), 0, null);
        this.action = action;
    }

    @Override
    public void use(LivingEntity entity) {
        if(action != null) action.accept(this, entity);
    }

    @Override
    public void tick(LivingEntity entity) {
        use(entity);
    }
}
