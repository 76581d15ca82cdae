/*
 * Spell step that adds every entity other than the caster found in a box around the current origin
 * to the shared target list, with a size that grows with sequence and power.
 */
package net.ap.lotm.pathway.whitetower.spell.action;

import net.ap.lotm.pathway.whitetower.spell.SpellAction;
import net.ap.lotm.pathway.whitetower.spell.SpellExecutionData;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class AoeAction implements SpellAction {
    public static final ResourceLocation AOE_TEXTURE = LotmHelper.id("textures/pathway/white_tower/aoe.png");

    @Override
    public String id() {
        return "aoe";
    }

    @Override
    public String name() {
        return "Aoe";
    }

    @Override
    public String description() {
        return "Mark all entities in a 5 block radius around you as your target!";
    }

    @Override
    public ResourceLocation icon() {
        return AOE_TEXTURE;
    }

    @Override
    public int cooldownModifier() {
        return 3;
    }

    @Override
    public void activate(LivingEntity caster, SpellExecutionData data) {
        // At sequence 5 or higher with power 1 the range is 4; sequence 2 with power 3 gives 4 + 3
        // + 2 = 9.
        int range = data.scale(caster, 5, 4, 1, 1);
        // Targets accumulate: an echoed or repeated AoE appends the entities again, so one entity
        // can appear in the list more than once.
        data.targets.addAll(caster.level().getEntities(caster, LotmHelper.boxOf(data.pos, range)));
    }
}
