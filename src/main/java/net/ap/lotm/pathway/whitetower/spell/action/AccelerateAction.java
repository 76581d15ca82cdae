/*
 * Spell step that adds speed to the next projectile: it only raises a counter in the shared data,
 * which FireBulletAction adds to its velocity and then resets when it fires.
 */
package net.ap.lotm.pathway.whitetower.spell.action;

import net.ap.lotm.pathway.whitetower.spell.SpellAction;
import net.ap.lotm.pathway.whitetower.spell.SpellExecutionData;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class AccelerateAction implements SpellAction {
    public static final ResourceLocation ACCELERATE_TEXTURE = LotmHelper.id("textures/pathway/white_tower/accelerate.png");

    @Override
    public String id() {
        return "accelerate";
    }

    @Override
    public String name() {
        return "Accelerate";
    }

    @Override
    public String description() {
        return "Increase the speed of the next projectile you shoot!";
    }

    @Override
    public ResourceLocation icon() {
        return ACCELERATE_TEXTURE;
    }

    @Override
    public int cooldownModifier() {
        return 1;
    }

    @Override
    public void activate(LivingEntity caster, SpellExecutionData data) {
        // Stacks additively: two Accelerate steps before a fire bullet give a velocity of 0.6 +
        // 0.4 = 1.0.
        data.accelerate += 0.2f;
    }
}
