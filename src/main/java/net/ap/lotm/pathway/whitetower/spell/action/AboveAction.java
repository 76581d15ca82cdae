/*
 * Spell step that raises the shared origin by one block, so every later action in the cast,
 * including delayed or repeated continuations sharing the data, starts from higher up.
 */
package net.ap.lotm.pathway.whitetower.spell.action;

import net.ap.lotm.pathway.whitetower.spell.SpellAction;
import net.ap.lotm.pathway.whitetower.spell.SpellExecutionData;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class AboveAction implements SpellAction {
    public static final ResourceLocation ABOVE_TEXTURE = LotmHelper.id("textures/pathway/white_tower/above.png");

    @Override
    public String id() {
        return "above";
    }

    @Override
    public String name() {
        return "Above";
    }

    @Override
    public String description() {
        return "Execute the rest of the spell from 1 block higher!";
    }

    @Override
    public ResourceLocation icon() {
        return ABOVE_TEXTURE;
    }

    @Override
    public int cooldownModifier() {
        return 1;
    }

    @Override
    public void activate(LivingEntity caster, SpellExecutionData data) {
        // Vec3 is immutable, so add returns a new vector that has to be stored back; two Above
        // steps raise the origin by 2.
        data.pos = data.pos.add(0, 1, 0);
    }
}
