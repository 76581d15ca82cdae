/*
 * Spell step that makes the caster mount the next projectile: it sets a flag that FireBulletAction
 * reads after spawning its bullet and then clears.
 */
package net.ap.lotm.pathway.whitetower.spell.action;

import net.ap.lotm.pathway.whitetower.spell.SpellAction;
import net.ap.lotm.pathway.whitetower.spell.SpellExecutionData;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class RideAction implements SpellAction {
    public static final ResourceLocation RIDE_TEXTURE = LotmHelper.id("textures/pathway/white_tower/ride.png");

    @Override
    public String id() {
        return "ride";
    }

    @Override
    public String name() {
        return "Ride";
    }

    @Override
    public String description() {
        return "Makes you ride the next projectile you shoot!";
    }

    @Override
    public ResourceLocation icon() {
        return RIDE_TEXTURE;
    }

    @Override
    public int cooldownModifier() {
        return 5;
    }

    @Override
    public void activate(LivingEntity caster, SpellExecutionData data) {
        // Setting it twice has no extra effect; if no projectile follows in the cast, the flag
        // simply stays set.
        data.rideProjectile = true;
    }
}
