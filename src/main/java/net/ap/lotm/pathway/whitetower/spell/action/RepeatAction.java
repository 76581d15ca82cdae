/*
 * Spell step that asks SpellHandler to run the rest of the spell again; it only increments a
 * counter, which is consumed before the next action runs.
 */
package net.ap.lotm.pathway.whitetower.spell.action;

import net.ap.lotm.pathway.whitetower.spell.SpellAction;
import net.ap.lotm.pathway.whitetower.spell.SpellExecutionData;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class RepeatAction implements SpellAction {
    public static final ResourceLocation REPEAT_TEXTURE = LotmHelper.id("textures/pathway/white_tower/repeat.png");

    @Override
    public String id() {
        return "repeat";
    }

    @Override
    public String name() {
        return "Repeat";
    }

    @Override
    public String description() {
        return "Execute the rest of the spell twice!";
    }

    @Override
    public ResourceLocation icon() {
        return REPEAT_TEXTURE;
    }

    @Override
    public int cooldownModifier() {
        return 6;
    }

    @Override
    public void activate(LivingEntity caster, SpellExecutionData data) {
        // One Repeat gives two runs of the remaining actions; two in a row give four, since each
        // run of the remainder hits the second Repeat again.
        data.repeats++;
    }
}
