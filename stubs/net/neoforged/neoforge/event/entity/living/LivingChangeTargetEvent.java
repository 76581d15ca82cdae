// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): posted when a mob is about to change its target; the change can be cancelled.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingChangeTargetEvent extends LivingEvent implements ICancellableEvent {
    private final LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity originalTarget) {
        super(entity);
        this.newTarget = originalTarget;
    }

    public LivingEntity getNewAboutToBeSetTarget() { return newTarget; }
}
