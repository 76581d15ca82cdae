package net.ap.lotm.pathway.whitetower;

import java.util.function.Supplier;

import net.ap.lotm.pathway.Sequence;

public class Cognizer {

    /**
     * Copies Prophet and adds no abilities. Prophet.INSTANCE.get() runs while this class
     * initializes.
     */
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(3)
            .setId("cognizer")
            .setName("Cognizer")
            .setPotionColor(0xFF8FA3B8)
            .copySequence(Prophet.INSTANCE.get())
            .build();
}
