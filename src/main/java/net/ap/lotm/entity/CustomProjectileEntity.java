package net.ap.lotm.entity;

import net.ap.lotm.particle.custom.LotmParticle;
import net.ap.lotm.particle.custom.ParticleEmitter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The fire bullet: flies straight at its motion, ends at the first block or living entity it
 * meets (the entity takes damage and burns), or after lifetime ticks. It may carry a rider.
 */
public class CustomProjectileEntity extends Projectile {
    public int lifetime = 80;
    public int damage = 0;
    public int fireTicks = 0;

    public CustomProjectileEntity(EntityType<? extends CustomProjectileEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        baseTick();

        if (!level().isClientSide) {
            if (tickCount > lifetime) {
                discard();
                return;
            }

            Vec3 start = position();
            Vec3 end = start.add(getDeltaMovement());
            HitResult hit = level().clip(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            // An entity is only hit before the block the path ends at.
            if (hit.getType() != HitResult.Type.MISS) end = hit.getLocation();

            EntityHitResult entityHit = ProjectileUtil.getEntityHitResult(level(), this, start, end,
                    getBoundingBox().expandTowards(getDeltaMovement()).inflate(1), this::canHitEntity);
            // A mob that stepped onto the bullet holds its position, so the path never enters its box.
            if (entityHit == null) entityHit = level().getEntities(this, new AABB(start, start).inflate(0.3), this::canHitEntity)
                    .stream().findFirst().map(target -> new EntityHitResult(target, start)).orElse(null);
            if (entityHit != null) hit = entityHit;

            if (hit.getType() != HitResult.Type.MISS) {
                onHit(hit);
                return;
            }
        }

        setPos(position().add(getDeltaMovement()));
    }

    @Override
    protected boolean canHitEntity(Entity target) {
        return target instanceof LivingEntity && target.isAlive() && target != getOwner();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        target.hurt(damageSources().thrown(this, getOwner()), damage);
        target.setRemainingFireTicks(fireTicks);
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);

        // The emitter only needs a loaded entity for its random source, so it is given the owner,
        // which outlives the bullet.
        Entity source = getOwner() != null ? getOwner() : this;
        ParticleEmitter.createInstance(level(), "fire_cube_explosion", result.getLocation(), 1,
                LotmParticle.DataBuilder.builder().includeEntity(source).build());

        discard();
    }
}
