package net.ap.lotm.pathway.whitetower;

import java.util.function.Supplier;

import net.ap.lotm.pathway.Sequence;

public class Detective {

    /**
     * Copies Reader and adds no abilities. Reader.INSTANCE.get() runs while this class
     * initializes.
     */
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(7)
            .setId("detective")
            .setName("Detective")
            .setPotionColor(0xFF5B6C8F)
            .copySequence(Reader.INSTANCE.get())
            .build();
}
