/*
 * Defines the death pathway's sequence 9 entry. Two flat attribute modifiers and three passive
 * abilities are registered on a Sequence builder. GraveDigger hands the result of this class's
 * INSTANCE.get() to its own copySequence call.
 */
package net.ap.lotm.pathway.death;

import java.util.function.Supplier;

import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.PassiveAbility;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class CorpseCollector {
    /**
     * ADD_VALUE adds a flat 3 points to attack damage rather than scaling it, and the armor
     * modifier below adds a flat 4 the same way. Each modifier gets its own id from LotmHelper.id,
     * so the two never share an identifier.
     */
    private static final AttributeModifier ATTACK_DAMAGE = new AttributeModifier(LotmHelper.id("corpse_collector_dmg"), 3, AttributeModifier.Operation.ADD_VALUE);
    private static final AttributeModifier ARMOR = new AttributeModifier(LotmHelper.id("corpse_collector_armor"), 4, AttributeModifier.Operation.ADD_VALUE);

    /**
     * Each passive here is built with null as its first argument and only a name and a
     * description.
     */
    public static final Ability ENHANCED_BODY = new PassiveAbility(null,
            Component.literal("Enhanced Body"),
            Component.literal("You are physically stronger allowing you to deal more melee damage and resist more damage!"));
    public static final Ability DECAY_RESISTANCE = new PassiveAbility(null,
            Component.literal("Decay Resistance"),
            Component.literal("Your body is resistant to decay and cold damage!"));
    public static final Ability GLOOMY_PRESENCE = new PassiveAbility(null,
            Component.literal("Gloomy Presence"),
            Component.literal("Your gloomy presence blends you in with other undead mobs so they will not attack you!"));

    /**
     * These builder calls run during static initialisation, so the modifier and ability fields
     * must stay declared above INSTANCE, because static fields initialise in declaration order.
     * The number 9 is the lowest sequence in this pathway, and the others count down from it.
     */
    public static final Supplier<Sequence> INSTANCE =
            new Sequence.Builder(9)
                    .setId("corpse_collector")
                    .setName("Corpse Collector")
                    .setPotionColor(0xFF292929)
                    .addAttributeModifier(Attributes.ATTACK_DAMAGE, ATTACK_DAMAGE)
                    .addAttributeModifier(Attributes.ARMOR, ARMOR)
                    .addAbility(ENHANCED_BODY)
                    .addAbility(DECAY_RESISTANCE)
                    .addAbility(GLOOMY_PRESENCE)
                    .build();
}
