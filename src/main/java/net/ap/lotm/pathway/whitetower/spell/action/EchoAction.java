/*
 * Spell step that makes the following action run extra times; it only raises a counter that
 * SpellHandler consumes on the next action.
 */
package net.ap.lotm.pathway.whitetower.spell.action;

import net.ap.lotm.pathway.whitetower.spell.SpellAction;
import net.ap.lotm.pathway.whitetower.spell.SpellExecutionData;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class EchoAction implements SpellAction {
    public static final ResourceLocation ECHO_TEXTURE = LotmHelper.id("textures/pathway/white_tower/echo.png");

    @Override
    public String id() {
        return "echo";
    }

    @Override
    public String name() {
        return "Echo";
    }

    @Override
    public String description() {
        return "Repeat the next action an additional time!";
    }

    @Override
    public ResourceLocation icon() {
        return ECHO_TEXTURE;
    }

    @Override
    public int cooldownModifier() {
        return 5;
    }

    @Override
    public void activate(LivingEntity caster, SpellExecutionData data) {
        // Counts stack: two echoes in a row make the next action run three times, because the
        // second echo itself runs twice and SpellHandler loops from 0 to the count inclusive.
        data.echo++;
    }
}
