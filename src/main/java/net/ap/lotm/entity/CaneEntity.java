package net.ap.lotm.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Its attributes are the chicken's (EntityRendererRegistry); its model is CaneModel.
 */
public class CaneEntity extends Mob {
    public CaneEntity(EntityType<? extends CaneEntity> type, Level level) {
        super(type, level);
    }
}
