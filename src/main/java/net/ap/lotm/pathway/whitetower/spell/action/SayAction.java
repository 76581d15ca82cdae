/*
 * Spell step that sends a chat message to the caster, chosen by how many times Say has already run
 * in the same cast.
 */
package net.ap.lotm.pathway.whitetower.spell.action;

import net.ap.lotm.pathway.whitetower.spell.SpellAction;
import net.ap.lotm.pathway.whitetower.spell.SpellExecutionData;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class SayAction implements SpellAction {
    public static final ResourceLocation SAY_TEXTURE = LotmHelper.id("textures/pathway/white_tower/say.png");

    @Override
    public String id() {
        return "say";
    }

    @Override
    public String name() {
        return "Say";
    }

    @Override
    public String description() {
        return "Says test in the chat, useful for debugging!";
    }

    @Override
    public ResourceLocation icon() {
        return SAY_TEXTURE;
    }

    @Override
    public int cooldownModifier() {
        return 1;
    }

    @Override
    public void activate(LivingEntity caster, SpellExecutionData data) {
        String s;
        // sayRepeats is shared across the whole cast, including delayed and repeated runs, so the
        // first three calls give the first three lines, calls 508 to 512 give the later ones, and
        // any other count uses the default.
        switch (data.sayRepeats) {
            case 0 -> s = "The Fool that doesn't belong to this era";
            case 1 -> s = "The Mysterious Ruler above the Gray Fog";
            case 2 -> s = "The King of Yellow and Black who wields good luck";

            case 507 -> s = "Lord of Mysteries";
            case 508 -> s = "King of Space-Time";
            case 509 -> s = "Beacon of Destiny";
            case 510 -> s = "Embodiment of Sefirah Castle";
            case 511 -> s = "Dominator of the Spirit World";
            default -> s = "Marlow is cool";
        }

        caster.sendSystemMessage(Component.literal(s));

        // Incremented after sending, so the next Say in the cast picks the next case; echoes and
        // repeats advance it as well.
        data.sayRepeats++;
    }
}
