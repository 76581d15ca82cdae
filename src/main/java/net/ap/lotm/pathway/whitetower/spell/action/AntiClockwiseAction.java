/*
 * Spell step that turns the aim of later actions by lowering the stored yaw by 15 degrees;
 * projectiles fired afterwards use the new rotation.
 */
package net.ap.lotm.pathway.whitetower.spell.action;

import net.ap.lotm.pathway.whitetower.spell.SpellAction;
import net.ap.lotm.pathway.whitetower.spell.SpellExecutionData;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec2;

public class AntiClockwiseAction implements SpellAction {
    public static final ResourceLocation ANTI_CLOCKWISE_TEXTURE = LotmHelper.id("textures/pathway/white_tower/anticlockwise.png");

    @Override
    public String id() {
        return "anticlockwise";
    }

    @Override
    public String name() {
        return "Anti Clockwise";
    }

    @Override
    public String description() {
        return "Rotate the direction of the rest of the spells 15 degrees to the left!";
    }

    @Override
    public ResourceLocation icon() {
        return ANTI_CLOCKWISE_TEXTURE;
    }

    @Override
    public int cooldownModifier() {
        return 1;
    }

    @Override
    public void activate(LivingEntity caster, SpellExecutionData data) {
        // Only y (yaw) changes and pitch stays; Vec2 add returns a new vector, so the sum is
        // assigned back. Two steps turn 30 degrees, and one Clockwise step cancels one of these.
        data.rotation = data.rotation.add(new Vec2(0, -15));
    }
}
