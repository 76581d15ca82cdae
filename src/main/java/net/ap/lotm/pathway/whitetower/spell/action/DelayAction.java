/*
 * Spell step that requests a pause: it adds ticks to the shared delay, and SpellHandler, before
 * the next action, schedules the rest of the spell to run after that many ticks.
 */
package net.ap.lotm.pathway.whitetower.spell.action;

import net.ap.lotm.pathway.whitetower.spell.SpellAction;
import net.ap.lotm.pathway.whitetower.spell.SpellExecutionData;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class DelayAction implements SpellAction {
    public static final ResourceLocation DELAY_TEXTURE = LotmHelper.id("textures/pathway/white_tower/delay.png");

    @Override
    public String id() {
        return "delay";
    }

    @Override
    public String name() {
        return "Delay";
    }

    @Override
    public String description() {
        return "Delay the execution of the rest of the actions for 0.5s!";
    }

    @Override
    public ResourceLocation icon() {
        return DELAY_TEXTURE;
    }

    @Override
    public int cooldownModifier() {
        return 2;
    }

    @Override
    public void activate(LivingEntity caster, SpellExecutionData data) {
        // 10 ticks is half a second at 20 ticks per second; an echo before Delay runs this twice
        // and gives a single 20-tick wait.
        data.delayTicks += 10;
    }
}
