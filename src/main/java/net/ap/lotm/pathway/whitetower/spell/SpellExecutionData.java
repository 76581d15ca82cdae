/*
 * Mutable state shared by every action in one cast and by its delayed and repeated continuations:
 * origin, aim, targets, and counters that modifier actions set and that later actions or
 * SpellHandler consume. It also offers scaling helpers that turn the caster's sequence and
 * sequence power, read from the LOTM data attachment, into numbers.
 */
package net.ap.lotm.pathway.whitetower.spell;

import java.util.ArrayList;
import java.util.List;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class SpellExecutionData {
    /**
     * Starts at the caster's eye position; Above shifts it, AoE centres its box on it and
     * projectiles spawn here.
     */
    public Vec3 pos;
    /**
     * x holds pitch (XRot) and y holds yaw (YRot), matching the argument order FireBulletAction
     * passes to shootFromRotation.
     */
    public Vec2 rotation;
    public List<Entity> targets;
    /**
     * echo, repeats and delayTicks are checked and reset by SpellHandler before the next action
     * runs, so they act on what follows them.
     */
    public int echo = 0;
    public boolean stopExecution = false;
    public int delayTicks = 0;
    public int repeats = 0;
    public boolean rideProjectile = false;

    public int sayRepeats = 0;

    public float accelerate = 0;

    public SpellExecutionData(LivingEntity caster) {
        this.pos = caster.getEyePosition();
        this.rotation = new Vec2(caster.getXRot(), caster.getYRot());
        this.targets = new ArrayList<>();
    }

    public int popEcho() {
        int returnEcho = this.echo;
        this.echo = 0;

        return returnEcho;
    }

    public int popRepeats() {
        int returnRepeats = this.repeats;
        this.repeats = 0;

        return returnRepeats;
    }

    /**
     * Sequence power 1 returns min; e.g. power 3, min 4, increment 2 gives 4 + 2 * 2 = 8.
     */
    public int scaleWithSequencePower(LivingEntity entity, int min, int levelIncrement) {
        ILotmData data = entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
        return min + (data.getSequencePower() - 1) * levelIncrement;
    }

    public float scaleWithSequencePower(LivingEntity entity, float min, float levelIncrement) {
        ILotmData data = entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
        return min + (data.getSequencePower() - 1) * levelIncrement;
    }

    /**
     * Lower sequence numbers give larger results: at or above baseSequence the result is min,
     * otherwise each level below adds levelIncrement, e.g. base 5, sequence 3, min 4, increment 1
     * gives 6.
     */
    public int scaleWithSequence(LivingEntity entity, int baseSequence, int min, int levelIncrement) {
        ILotmData data = entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
        if (data.getSequence().getSequence() >= baseSequence)
            return min;

        return min + (baseSequence - data.getSequence().getSequence()) * levelIncrement;
    }

    public float scaleWithSequence(LivingEntity entity, int baseSequence, float min, float levelIncrement) {
        ILotmData data = entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
        if (data.getSequence().getSequence() >= baseSequence)
            return min;

        return min + (baseSequence - data.getSequence().getSequence()) * levelIncrement;
    }

    /**
     * Combines both scalings; e.g. AoE's scale(caster, 5, 4, 1, 1) at sequence 3 with power 2
     * gives 4 + 2 * 1 + 1 * 1 = 7.
     */
    public int scale(LivingEntity entity, int baseSequence, int min, int sequenceLevelIncrement, int sequencePowerIncrement) {
        ILotmData data = entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
        if (data.getSequence().getSequence() >= baseSequence)
            return min + (data.getSequencePower() - 1) * sequencePowerIncrement;

        return min + (baseSequence - data.getSequence().getSequence()) * sequenceLevelIncrement + (data.getSequencePower() - 1) * sequencePowerIncrement;
    }

    public float scale(LivingEntity entity, int baseSequence, float min, float sequenceLevelIncrement, float sequencePowerIncrement) {
        ILotmData data = entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
        if (data.getSequence().getSequence() >= baseSequence)
            return min + (data.getSequencePower() - 1) * sequencePowerIncrement;

        return min + (baseSequence - data.getSequence().getSequence()) * sequenceLevelIncrement + (data.getSequencePower() - 1) * sequencePowerIncrement;
    }
}
