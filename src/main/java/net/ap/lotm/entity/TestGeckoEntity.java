package net.ap.lotm.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Its attributes are the chicken's (EntityRendererRegistry); its model is TestGeckoModel.
 */
public class TestGeckoEntity extends Mob {
    public TestGeckoEntity(EntityType<? extends TestGeckoEntity> type, Level level) {
        super(type, level);
    }
}
