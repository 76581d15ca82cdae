/*
 * Handles a client request to save a named custom spell bound to a combo. The spell text is parsed
 * into actions only for players holding the spell-creation ability. The total cooldown is derived
 * from those actions before the spell is stored on the player's attached data. Requests from other
 * players are dropped without any message.
 */
package net.ap.lotm.networking.C2S;

import java.util.List;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.pathway.whitetower.MysticismMagister;
import net.ap.lotm.pathway.whitetower.spell.SpellAction;
import net.ap.lotm.pathway.whitetower.spell.SpellHandler;
import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CreateCustomSpellComboC2SPacket(String name, String description, String combo, String spell) implements CustomPacketPayload {
    public static final Type<CreateCustomSpellComboC2SPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "create_custom_spell"));

    public static final StreamCodec<? super RegistryFriendlyByteBuf, CreateCustomSpellComboC2SPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, CreateCustomSpellComboC2SPacket::name,
            ByteBufCodecs.STRING_UTF8, CreateCustomSpellComboC2SPacket::description,
            ByteBufCodecs.STRING_UTF8, CreateCustomSpellComboC2SPacket::combo,
            ByteBufCodecs.STRING_UTF8, CreateCustomSpellComboC2SPacket::spell,
            CreateCustomSpellComboC2SPacket::new
    );
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            final Player player = ctx.player();
            final ILotmData data = player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
            if (data.hasAbility(MysticismMagister.SPELL_CREATION)) {
                List<SpellAction> actions = SpellHandler.parseSpell(spell);
                int cooldown = 0;
                for (SpellAction action : actions) {
                    // Null entries from parsing add nothing to the cooldown.
                    if (action == null) continue;
                    // Each modifier counts as seconds and is turned into ticks: modifiers 2 and 3
                    // give 40 + 60 = 100 ticks.
                    cooldown += action.cooldownModifier() * 20;
                }
                // A spell with no parsed actions is stored with a cooldown of 0.
                data.addCustomSpell(name, description, combo, spell, cooldown);
            }
        });
    }
}
