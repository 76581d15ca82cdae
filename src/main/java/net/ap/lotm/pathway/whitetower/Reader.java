/*
 * Builds the sequence-9 Reader entry with only an id, name and potion colour, and no abilities or
 * copied sequence.
 */
package net.ap.lotm.pathway.whitetower;

import java.util.function.Supplier;

import net.ap.lotm.pathway.Sequence;

public class Reader {

    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(9)
            .setId("reader")
            .setName("Reader")
            .setPotionColor(0xFF903846)
            .build();
}
