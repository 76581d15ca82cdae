// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): an entity with health, attributes and mob effects, that takes damage, heals and dies.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        // Minecraft's list also holds knockback resistance, gravity, scale, step height and more;
        // only these five exist here.
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR)
                .add(Attributes.JUMP_STRENGTH).add(Attributes.SAFE_FALL_DISTANCE);
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public boolean isDeadOrDying() { return health <= 0.0F; }
    @Override
    public boolean isAlive() { return !isRemoved() && !isDeadOrDying(); }

    /** Heals unless LivingHealEvent is cancelled; a dead entity does not heal. */
    public void heal(float amount) {
        LivingHealEvent event = NeoForge.EVENT_BUS.post(new LivingHealEvent(this, amount));
        if (event.isCanceled() || event.getAmount() <= 0 || isDeadOrDying()) return;
        setHealth(health + event.getAmount());
    }

    /**
     * Server side only: LivingIncomingDamageEvent may cancel the damage or change its amount; the
     * rest comes off the health, and at 0 the entity dies.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || isRemoved() || isDeadOrDying()) return false;
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (event.isCanceled()) return false;
        // Unlike Minecraft, no armor, Resistance, absorption or invulnerability ticks reduce the
        // amount, and no knockback is given.
        setHealth(health - Math.max(event.getAmount(), 0.0F));
        if (isDeadOrDying()) die(source);
        return true;
    }

    /** Called once when the health reaches 0. */
    public void die(DamageSource source) {
    }

    /** Only animates the arm, which the stand-in does not draw. */
    public void swing(InteractionHand hand) {
    }

    public boolean isFallFlying() { return false; }

    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.getEffect().value());
        if (old == null) {
            activeEffects.put(effect.getEffect().value(), effect);
            return true;
        }
        // Minecraft keeps a weaker but longer effect hidden, to resume when the stronger one ends;
        // this stub drops it.
        return old.update(effect);
    }

    public boolean removeEffect(Holder<MobEffect> effect) { return activeEffects.remove(effect.value()) != null; }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect.value()); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect.value()); }
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }

    /** Counts every effect down on both sides; the server also applies their ticks. Ended ones go. */
    protected void tickEffects() {
        for (MobEffectInstance effect : List.copyOf(activeEffects.values())) {
            if (!effect.tick(this)) activeEffects.remove(effect.getEffect().value());
        }
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (!isRemoved()) tickEffects();
    }

    /** Moves, then falls by gravity with air drag; the ground slows sideways motion more. */
    @Override
    protected void travel() {
        move(getDeltaMovement());
        Vec3 motion = getDeltaMovement();
        double friction = onGround() ? 0.546 : 0.91;
        setDeltaMovement(motion.x * friction, (motion.y - getDefaultGravity()) * 0.98, motion.z * friction);
    }

    @Override
    protected double getDefaultGravity() { return 0.08; }
    @Override
    public CompoundTag saveWithoutId(CompoundTag tag) {
        super.saveWithoutId(tag);
        // Unlike Minecraft, which also saves active effects, attributes and more, this stub saves
        // only the health, so effects are lost on reload.
        tag.putFloat("Health", health);
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        if (tag.contains("Health")) setHealth(tag.getFloat("Health"));
    }

    @Override
    public void copyFromServer(Entity server) {
        super.copyFromServer(server);
        if (!(server instanceof LivingEntity living)) return;
        health = living.health;
        activeEffects.clear();
        living.activeEffects.forEach((effect, instance) -> activeEffects.put(effect, new MobEffectInstance(instance.getEffect(), instance.getDuration(), instance.getAmplifier())));
    }
}
