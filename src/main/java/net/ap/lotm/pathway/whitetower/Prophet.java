/*
 * Builds the sequence-4 Prophet entry by copying the MysticismMagister sequence and adding one
 * passive ability, Analyze, which has no behaviour in this code because its first argument is
 * null.
 */
package net.ap.lotm.pathway.whitetower;

import java.util.function.Supplier;

import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.PassiveAbility;
import net.ap.lotm.pathway.Sequence;
import net.minecraft.network.chat.Component;

public class Prophet {

    public static final Ability ANALYZE = new PassiveAbility(null, Component.literal("Analyze"), Component.literal("You can identify all entities with beyonder abilities and analyze their strength!"));

    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(4)
            .setId("prophet")
            .setName("Prophet")
            .setPotionColor(0xFFC9BEBB)
            .copySequence(MysticismMagister.INSTANCE.get())
            .addAbility(ANALYZE)
            .build();
}
