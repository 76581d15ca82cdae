/*
 * Contract for one spell step: display text, an icon, a cooldown weight, and activate, which
 * changes the shared SpellExecutionData.
 */
package net.ap.lotm.pathway.whitetower.spell;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public interface SpellAction {
    String id();
    String name();
    String description();
    ResourceLocation icon();
    int cooldownModifier();
    void activate(LivingEntity caster, SpellExecutionData data);
}
