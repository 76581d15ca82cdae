package net.ap.lotm.pathway.sun;

import java.util.function.Supplier;

import net.ap.lotm.pathway.Sequence;

public class JusticeMentor {
    /**
     * Sequence 3 adds nothing of its own and only copies Priest Of Light. Reading
     * PriestOfLight.INSTANCE forces that class to initialize first.
     */
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(3)
            .setId("justice_mentor")
            .setName("Justice Mentor")
            .setPotionColor(0xFFF4C542)
            .copySequence(PriestOfLight.INSTANCE.get())
            .build();
}
