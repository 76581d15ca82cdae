/*
 * A spell action that, on activation, hurts each living entity in the execution data's target list
 * by the same amount, with a sweep sound at each target and one sweep particle when run on the
 * server. The other members supply the id, display name, description, icon and cooldown weight
 * that the spell creation screen lists and sums.
 */
package net.ap.lotm.pathway.whitetower.spell.action;

import net.ap.lotm.pathway.whitetower.spell.SpellAction;
import net.ap.lotm.pathway.whitetower.spell.SpellExecutionData;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;

public class WindCutAction implements SpellAction {
    public static final ResourceLocation WIND_CUT_TEXTURE = LotmHelper.id("textures/pathway/white_tower/wind_cut.png");

    @Override
    public String id() {
        return "wind_cut";
    }

    @Override
    public String name() {
        return "Wind Cut";
    }

    @Override
    public String description() {
        return "Cut all entities you have marked with wind!";
    }

    @Override
    public ResourceLocation icon() {
        return WIND_CUT_TEXTURE;
    }

    @Override
    public int cooldownModifier() {
        // The spell creation screen adds this to its seconds total and multiplies it by 20 for the
        // stored tick cooldown, so this action alone gives 4s, or 80 ticks.
        return 4;
    }

    @Override
    public void activate(LivingEntity caster, SpellExecutionData data) {
        // Worked out once, before the loop, so every target takes the same damage for one cast.
        float damage = data.scale(caster, 5, 6, 6, 2);

        data.targets.forEach(target -> {
            // Targets that are not living entities are skipped and get no sound, damage or
            // particle.
            if (target instanceof LivingEntity e) {
                LotmHelper.playAbilitySound(target.level(), target.position(), SoundEvents.PLAYER_ATTACK_SWEEP);
                e.hurt(caster.damageSources().mobAttack(caster), damage);
                // Particles are only sent when the caster's level is a ServerLevel; on the client
                // no particle is sent.
                if (caster.level() instanceof ServerLevel serverLevel) {
                    // One particle at the target's x and z, raised by half its eye height, with
                    // zero spread and zero speed.
                    serverLevel.sendParticles(ParticleTypes.SWEEP_ATTACK, target.position().x, target.position().y + target.getEyeHeight() / 2f, target.position().z, 1, 0, 0, 0, 0);
                }
            }
        });
    }
}
