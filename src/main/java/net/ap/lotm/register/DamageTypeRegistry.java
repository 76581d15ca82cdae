package net.ap.lotm.register;

import net.ap.lotm.util.LotmHelper;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;

/**
 * The damage type itself is data: data/lotm/damage_type/purification.json.
 */
public class DamageTypeRegistry {
    public static final ResourceKey<DamageType> PURIFICATION = ResourceKey.create(Registries.DAMAGE_TYPE, LotmHelper.id("purification"));

    /**
     * Purification damage dealt by the given entity, which is both the direct and the causing
     * entity of the source.
     */
    public static DamageSource purification(LivingEntity entity) {
        return new DamageSource(entity.level().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(PURIFICATION), entity);
    }
}
