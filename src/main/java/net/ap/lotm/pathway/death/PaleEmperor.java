package net.ap.lotm.pathway.death;

import java.util.function.Supplier;

import net.ap.lotm.pathway.Sequence;

public class PaleEmperor {
    /**
     * Adds nothing of its own. Initializing this class first initializes Death Consul and
     * everything it copies.
     */
    public static final Supplier<Sequence> INSTANCE =
            new Sequence.Builder(1)
                    .setId("pale_emperor")
                    .setName("Pale Emperor")
                    .setPotionColor(0xFFB4B4B4)
                    .copySequence(DeathConsul.INSTANCE.get())
                    .build();
}
