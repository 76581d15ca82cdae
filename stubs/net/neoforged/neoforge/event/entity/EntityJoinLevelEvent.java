// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): posted when an entity is added to a level; cancelling keeps it out.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.ICancellableEvent;

public class EntityJoinLevelEvent extends EntityEvent implements ICancellableEvent {
    public EntityJoinLevelEvent(Entity entity, Level level) {
        super(entity);
    }
}
