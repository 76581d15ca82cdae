/*
 * Builds sequence 3 from Undying's sequence, setting only its own id, name and potion colour.
 */
package net.ap.lotm.pathway.death;

import java.util.function.Supplier;

import net.ap.lotm.pathway.Sequence;

public class Ferryman {
    public static final Supplier<Sequence> INSTANCE =
            new Sequence.Builder(3)
                    .setId("ferryman")
                    .setName("Ferryman")
                    .setPotionColor(0xFF141C2E)
                    .copySequence(Undying.INSTANCE.get())
                    .build();
}
