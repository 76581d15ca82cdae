/*
 * Builds sequence 6 from SpiritMedium's sequence and adds nothing beyond its id, name and potion
 * colour.
 */
package net.ap.lotm.pathway.death;

import java.util.function.Supplier;

import net.ap.lotm.pathway.Sequence;

public class SpiritGuide {
    public static final Supplier<Sequence> INSTANCE =
            new Sequence.Builder(6)
                    .setId("spirit_guide")
                    .setName("Spirit Guide")
                    .setPotionColor(0xFF52491F)
                    .copySequence(SpiritMedium.INSTANCE.get())
                    .build();
}
