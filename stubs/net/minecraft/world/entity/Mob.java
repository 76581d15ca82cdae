// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a mob with a target, conversion and a plain melee AI.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    private LivingEntity target;
    private int attackCooldown;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK);
    }

    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return spawnType == MobSpawnType.SPAWNER || !level.getBlockState(pos.below()).isAir();
    }

    public LivingEntity getTarget() { return target; }

    /** LivingChangeTargetEvent may cancel the change. */
    public void setTarget(LivingEntity target) {
        LivingChangeTargetEvent event = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, target));
        if (event.isCanceled()) return;
        this.target = event.getNewAboutToBeSetTarget();
    }

    /** Whether the plain AI hunts players: hostile mobs do. */
    protected boolean isHostile() { return false; }
    @Override
    public void tick() {
        if (!level().isClientSide && !isDeadOrDying()) aiStep();
        super.tick();
    }

    /**
     * Server AI of a hostile mob: keeps the nearest player within 16 blocks as its target, walks
     * toward it, and strikes it with its attack damage every 20 ticks while within 2 blocks.
     */
    protected void aiStep() {
        if (attackCooldown > 0) attackCooldown--;
        if (!isHostile()) return;
        Player nearest = null;
        for (Player player : level().players()) {
            if (player.isAlive() && !player.isSpectator() && distanceTo(player) <= 16.0 && (nearest == null || distanceTo(player) < distanceTo(nearest))) nearest = player;
        }
        if (nearest != target && (nearest != null || target != null)) setTarget(nearest);
        if (target == null || !target.isAlive()) return;
        Vec3 toTarget = target.position().subtract(position());
        setYRot((float) Math.toDegrees(Math.atan2(-toTarget.x, toTarget.z)));
        if (distanceTo(target) > 2.0) {
            Vec3 step = new Vec3(toTarget.x, 0, toTarget.z).normalize().scale(getAttributeValue(Attributes.MOVEMENT_SPEED));
            setDeltaMovement(step.x, getDeltaMovement().y, step.z);
        } else if (attackCooldown == 0) {
            attackCooldown = 20;
            doHurtTarget(target);
        }
    }

    public boolean doHurtTarget(Entity target) {
        swing(net.minecraft.world.InteractionHand.MAIN_HAND);
        return target.hurt(damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    /** Turns this mob into a new one of the given type at the same place; this one is removed. */
    public <T extends Mob> T convertTo(EntityType<T> type, boolean transferInventory) {
        if (isRemoved()) return null;
        T mob = type.create(level());
        if (mob == null) return null;
        mob.moveTo(getX(), getY(), getZ(), getYRot(), getXRot());
        discard();
        level().addFreshEntity(mob);
        return mob;
    }

    @Override
    public void die(DamageSource source) { remove(RemovalReason.KILLED); }
}
