/*
 * Defines shared passive abilities that sequences can add, each pairing an action, which takes the
 * ability and an entity, with a display name and description. Fire Resistance, Divination and
 * Combat Proficiency pass null as their action, so only their name and description are set here.
 */
package net.ap.lotm.pathway.generic;

import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.PassiveAbility;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class GenericAbilities {
    public static final Ability AIR_SOAR = new PassiveAbility(
            (a, p) -> {
                // No boost while grounded, gliding, swimming or spectating, nor, per the next
                // check, while a player is in ability flight.
                if(p.onGround() || p.isFallFlying() || p.isSwimming() || p.isSpectator()) {
                    return;
                }
                if(p instanceof Player player && player.getAbilities().flying) {
                    return;
                }

                Vec3 motion = p.getDeltaMovement();

                // Entities with Jump Boost or a jump strength above 0.45 get a gentler 6% boost
                // capped at speed 2 (squared length 4). All others get 10% capped at speed 3
                // (squared length 9).
                if(p.hasEffect(MobEffects.JUMP) || p.getAttribute(Attributes.JUMP_STRENGTH).getValue() > 0.45) {
                    if(motion.lengthSqr() < 4) {
                        // Scales every component, vertical included, and compounds across calls: a
                        // speed of 0.5 becomes 0.53, then about 0.56.
                        p.setDeltaMovement(motion.scale(1.06));
                    }
                    return;
                }

                if(motion.lengthSqr() < 9) {
                    p.setDeltaMovement(motion.scale(1.1));
                }
            }, Component.literal("Air Soar"), Component.literal("You move faster in the air!")
    );

    public static final Ability FIRE_RESISTANCE = new PassiveAbility(
            null, Component.literal("Fire Resistance"), Component.literal("You are immune to fire damage!")
    );

    public static final Ability DIVINATION = new PassiveAbility(
            null, Component.literal("Divination"), Component.literal("Using a cane you can locate players!")
    );

    public static final Ability COMBAT_PROFICIENCY = new PassiveAbility(
            null, Component.literal("Combat Proficiency"), Component.literal("You are proficient at using weapons so you deal more damage with them!")
    );

    public static final Ability NIGHT_VISION = new PassiveAbility(
            (a, p) -> {
                if(!p.hasEffect(MobEffects.NIGHT_VISION) || p.getEffect(MobEffects.NIGHT_VISION).getDuration() <= 200) {
                    // Renewed once 200 or fewer ticks are left, as the game makes night vision
                    // flicker below that. Its particles and icon are hidden.
                    p.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 220, 0, false, false, false));
                }
            }, Component.literal("Night Vision"), Component.literal("You have enhanced vision that lets you see in the dark!")
    );

    public static final Ability FLIGHT = new PassiveAbility(
            (a, e) -> {
              if(e instanceof Player p) {
                  // Only grants permission to fly; this action sets mayfly to true and does not
                  // clear it.
                  p.getAbilities().mayfly = true;
              }
            }, Component.literal("Flight"), Component.literal("Your wings allow you to fly!")
    );
}
