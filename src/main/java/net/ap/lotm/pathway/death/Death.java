/*
 * Builds sequence 0 from PaleEmperor's built sequence, so reading Death.INSTANCE initialises each
 * class down the chain to CorpseCollector.
 */
package net.ap.lotm.pathway.death;

import java.util.function.Supplier;

import net.ap.lotm.pathway.Sequence;

public class Death {
    public static final Supplier<Sequence> INSTANCE =
            new Sequence.Builder(0)
                    .setId("death")
                    .setName("Death")
                    .setPotionColor(0xFF1D1F20)
                    .copySequence(PaleEmperor.INSTANCE.get())
                    .build();
}
