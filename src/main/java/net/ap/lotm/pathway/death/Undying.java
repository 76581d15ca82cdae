/*
 * Builds sequence 4 by copying Gatekeeper's sequence, adding nothing of its own beyond its labels.
 */
package net.ap.lotm.pathway.death;

import java.util.function.Supplier;

import net.ap.lotm.pathway.Sequence;

public class Undying {
    public static final Supplier<Sequence> INSTANCE =
            new Sequence.Builder(4)
                    .setId("undying")
                    .setName("Undying")
                    .setPotionColor(0xFFABB6B9)
                    .copySequence(Gatekeeper.INSTANCE.get())
                    .build();
}
