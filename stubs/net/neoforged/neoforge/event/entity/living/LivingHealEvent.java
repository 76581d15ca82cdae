// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): posted before a living entity heals; the healing can be cancelled.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingHealEvent extends LivingEvent implements ICancellableEvent {
    private final float amount;

    public LivingHealEvent(LivingEntity entity, float amount) {
        super(entity);
        this.amount = amount;
    }

    public float getAmount() { return amount; }
}
