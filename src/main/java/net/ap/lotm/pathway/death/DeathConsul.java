/*
 * Builds sequence 2 from Ferryman's sequence and adds the generic flight ability. No other
 * sequence between 0 and 6 adds any abilities.
 */
package net.ap.lotm.pathway.death;

import java.util.function.Supplier;

import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.pathway.generic.GenericAbilities;

public class DeathConsul {
    public static final Supplier<Sequence> INSTANCE =
            new Sequence.Builder(2)
                    .setId("death_consul")
                    .setName("Death Consul")
                    .setPotionColor(0xFF282828)
                    .copySequence(Ferryman.INSTANCE.get())
                    .addAbility(GenericAbilities.FLIGHT)
                    .build();
}
