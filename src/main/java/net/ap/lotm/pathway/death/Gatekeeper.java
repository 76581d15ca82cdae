/*
 * Builds sequence 5 by copying SpiritGuide's sequence, changing only the id, name and colour.
 */
package net.ap.lotm.pathway.death;

import java.util.function.Supplier;

import net.ap.lotm.pathway.Sequence;

public class Gatekeeper {
    public static final Supplier<Sequence> INSTANCE =
            new Sequence.Builder(5)
                    .setId("gatekeeper")
                    .setName("Gatekeeper")
                    .setPotionColor(0xFF2E4C71)
                    .copySequence(SpiritGuide.INSTANCE.get())
                    .build();
}
