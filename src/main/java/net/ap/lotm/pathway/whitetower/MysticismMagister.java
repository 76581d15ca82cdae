package net.ap.lotm.pathway.whitetower;

import java.util.function.Supplier;

import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.ActiveAbility;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.screen.SpellCreationScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class MysticismMagister {

    /**
     * Opens the spell creation screen. Only the client opens it; the server use just puts the
     * cooldown. Holding this ability is also what keeps custom spells through a sequence change.
     */
    public static final Ability SPELL_CREATION = new ActiveAbility((ability, entity) -> {
        if(entity.level().isClientSide) Minecraft.getInstance().setScreen(new SpellCreationScreen());
    }, 20, "ZZCC", Component.literal("Spell Creation"), Component.literal("Create your own spells out of spell actions and bind them to a key combo!"));

    /**
     * Polymath.INSTANCE.get() runs while this class initializes.
     */
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(5)
            .setId("mysticism_magister")
            .setName("Mysticism Magister")
            .setPotionColor(0xFF3A4FC2)
            .copySequence(Polymath.INSTANCE.get())
            .addAbility(SPELL_CREATION)
            .build();
}
