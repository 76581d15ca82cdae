// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a flying entity with an owner that hits living entities and solid blocks on its path.
package net.minecraft.world.entity.projectile;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public void setOwner(Entity owner) { this.owner = owner; }
    public Entity getOwner() { return owner; }

    /** Aims along the given rotation at the velocity, spread by the inaccuracy, and adds the shooter's motion. */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        float x = -Mth.sin(yRot * Mth.DEG_TO_RAD) * Mth.cos(xRot * Mth.DEG_TO_RAD);
        float y = -Mth.sin((xRot + zRot) * Mth.DEG_TO_RAD);
        float z = Mth.cos(yRot * Mth.DEG_TO_RAD) * Mth.cos(xRot * Mth.DEG_TO_RAD);
        shoot(x, y, z, velocity, inaccuracy);
        Vec3 motion = shooter.getKnownMovement();
        setDeltaMovement(getDeltaMovement().add(motion.x, shooter.onGround() ? 0.0 : motion.y, motion.z));
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).normalize();
        // The spread here is Gaussian, 0.0075 × inaccuracy per axis; Minecraft draws each axis
        // from random.triangle(0, 0.0172275 × inaccuracy).
        dir = dir.add(random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy);
        Vec3 motion = dir.scale(velocity);
        setDeltaMovement(motion);
        setYRot((float) Math.toDegrees(Math.atan2(-motion.x, motion.z)));
        setXRot((float) Math.toDegrees(Math.atan2(-motion.y, Math.sqrt(motion.x * motion.x + motion.z * motion.z))));
    }

    /**
     * Flies along its motion; the first living entity or solid block on the way is hit (entity
     * first, if nearer than the block), then gravity pulls.
     */
    @Override
    protected void travel() {
        Vec3 from = position(), to = from.add(getDeltaMovement());
        HitResult hit = level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.getType() != HitResult.Type.MISS) to = hit.getLocation();
        EntityHitResult entityHit = ProjectileUtil.getEntityHitResult(level(), this, from, to, getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0), this::canHitEntity);
        if (entityHit != null) hit = entityHit;
        setPos(from.add(getDeltaMovement()));
        if (hit.getType() != HitResult.Type.MISS) onHit(hit);
        setDeltaMovement(getDeltaMovement().add(0, -getDefaultGravity(), 0));
    }

    protected boolean canHitEntity(Entity target) {
        // Here only living entities qualify, and never the owner; Minecraft asks
        // target.canBeHitByProjectile() and lets a projectile hit its owner once it has left it.
        return target instanceof LivingEntity && target.isAlive() && !target.isSpectator() && target != owner && !getPassengers().contains(target);
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult entityHit) onHitEntity(entityHit);
        else if (result instanceof BlockHitResult blockHit) onHitBlock(blockHit);
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    /**
     * Empty here; Minecraft's version calls onProjectileHit on the struck block's state.
     */
    protected void onHitBlock(BlockHitResult result) {
    }

    @Override
    public void copyFromServer(Entity server) {
        super.copyFromServer(server);
        if (server instanceof Projectile projectile && projectile.owner != null) owner = level().getEntity(projectile.owner.getId());
    }
}
