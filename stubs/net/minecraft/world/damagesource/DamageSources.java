// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): makes damage sources of the vanilla types from a level's damage type registry.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    private final Registry<DamageType> damageTypes;

    public DamageSources(RegistryAccess registryAccess) {
        this.damageTypes = registryAccess.registryOrThrow(Registries.DAMAGE_TYPE);
        // Minecraft's constructor only reads the registry, whose damage types come from data; this
        // stub also registers any missing vanilla type.
        DamageTypes.bootstrap(damageTypes);
    }

    public DamageSource source(ResourceKey<DamageType> key) { return new DamageSource(damageTypes.getHolderOrThrow(key)); }
    public DamageSource source(ResourceKey<DamageType> key, Entity entity) { return new DamageSource(damageTypes.getHolderOrThrow(key), entity); }
    public DamageSource generic() { return source(DamageTypes.GENERIC); }
    public DamageSource onFire() { return source(DamageTypes.ON_FIRE); }
    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob); }

    public DamageSource thrown(Entity projectile, Entity thrower) {
        return new DamageSource(damageTypes.getHolderOrThrow(DamageTypes.THROWN), projectile, thrower);
    }
}
