package net.ap.lotm.projectile;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * What a LotmProjectile is: its id (sent to clients), speed in blocks per tick along its angle,
 * lifetime in ticks, the radius within which it hits living entities, what a hit does (server
 * side, once per tick for every entity in reach) and what it does each tick (both sides).
 */
public class LotmProjectileType
{
    private final ResourceLocation id;
    private final float speed;
    private final int lifetime;
    private final double radius;
    private final BiConsumer<LotmProjectile, LivingEntity> onHit;
    private final Consumer<LotmProjectile> onTick;

    public LotmProjectileType(ResourceLocation id, float speed, int lifetime, double radius, BiConsumer<LotmProjectile, LivingEntity> onHit, Consumer<LotmProjectile> onTick)
    {
        this.id = id;
        this.speed = speed;
        this.lifetime = lifetime;
        this.radius = radius;
        this.onHit = onHit;
        this.onTick = onTick;
    }

    public ResourceLocation getId()
    {
        return id;
    }

    public float getSpeed()
    {
        return speed;
    }

    public int getLifetime()
    {
        return lifetime;
    }

    public double getRadius()
    {
        return radius;
    }

    public void onHit(LotmProjectile projectile, LivingEntity target)
    {
        onHit.accept(projectile, target);
    }

    public void onTick(LotmProjectile projectile)
    {
        onTick.accept(projectile);
    }
}
