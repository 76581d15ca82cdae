package net.ap.lotm.pathway;

import java.util.Optional;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * An ability of a sequence, used by its key combo. The fields are protected so the anonymous
 * custom spell abilities in LotmData read them by their simple names. spell and spellCooldown
 * only mean something for custom spells.
 */
public abstract class Ability {
    protected final Component name;
    protected final Component description;
    protected final String combo;
    protected final int cooldown;
    public final String spell;
    public final int spellCooldown;

    public Ability(Component name, Component description, String combo, int cooldown, String spell) {
        this.name = name;
        this.description = description;
        this.combo = combo;
        this.cooldown = cooldown;
        this.spell = spell;
        this.spellCooldown = cooldown;
    }

    public abstract void use(LivingEntity entity);

    /**
     * Runs every tick for every held ability, on both sides.
     */
    public void tick(LivingEntity entity) {
    }

    /**
     * Runs when a cooldown of this ability's sequence runs out.
     */
    public void offCooldown(LivingEntity entity) {
    }

    public Component getName() {
        return name;
    }

    public Component getDescription() {
        return description;
    }

    public String getDescriptionRaw() {
        return description.getString();
    }

    public ILotmData getData(LivingEntity entity) {
        return entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
    }

    public void putCooldown(LivingEntity entity, int cooldown) {
        getData(entity).putCooldown(combo, cooldown);
    }

    public void resetCooldown(LivingEntity entity) {
        getData(entity).resetCooldown(combo);
    }

    /**
     * Power 1 gives base, and each point of sequence power above or below it adds or takes one
     * step. With base 30 and step 10, power 2 gives 40 and power 0 gives 20.
     */
    public int scaleWithSequencePower(LivingEntity entity, int base, int step) {
        return base + step * (getData(entity).getSequencePower() - 1);
    }

    /**
     * The point the look ray of the given length reaches: the block or fluid it hits first, or
     * its end.
     */
    public Vec3 raycastPos(LivingEntity entity, int range, ClipContext.Block block, ClipContext.Fluid fluid) {
        Vec3 start = entity.getEyePosition();
        Vec3 end = start.add(entity.getLookAngle().scale(range));
        BlockHitResult hitResult = entity.level().clip(new ClipContext(start, end, block, fluid, entity));
        return hitResult.getType() == HitResult.Type.MISS ? end : hitResult.getLocation();
    }

    /**
     * The nearest living entity on the look ray, which stops at the first block it hits. The
     * caster itself is never returned.
     */
    public Optional<LivingEntity> raycastEntity(LivingEntity entity, int range, ClipContext.Block block, ClipContext.Fluid fluid) {
        Vec3 start = entity.getEyePosition();
        Vec3 end = raycastPos(entity, range, block, fluid);
        EntityHitResult hitResult = ProjectileUtil.getEntityHitResult(entity.level(), entity, start, end,
                entity.getBoundingBox().expandTowards(end.subtract(start)).inflate(1), e -> e instanceof LivingEntity);
        return hitResult == null ? Optional.empty() : Optional.of((LivingEntity) hitResult.getEntity());
    }
}
