/*
 * Handles a client request to use the ability bound to a key combo, run on the server thread
 * through enqueueWork. The combo "R" triggers the sequence's special action. Any other combo uses
 * a sequence ability or a custom spell the player holds, then may fall through to a passive of the
 * sequence. Cooldowns are read from the player's attached LotM data, keyed by the same combo
 * string, and a combo on cooldown only produces a chat message.
 */
package net.ap.lotm.networking.C2S;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.PassiveAbility;
import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ActivateComboC2SPacket(String combo) implements CustomPacketPayload {
    public static final Type<ActivateComboC2SPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "activate_combo"));

    public static final StreamCodec<? super RegistryFriendlyByteBuf, ActivateComboC2SPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, ActivateComboC2SPacket::combo,
            ActivateComboC2SPacket::new
    );
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            final Player player = ctx.player();
            final ILotmData data = player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);

            if (combo.equals("R")) {
                // When no special action exists and the combo is not on cooldown, nothing happens
                // and no message is sent.
                if (data.getSequence().hasSpecialAction() && !data.onCooldown(combo)) {
                    data.getSequence().getSpecialAction().use(player);
                } else if (data.onCooldown(combo)) {
                    // Cooldowns are stored in ticks, and integer division by 20 gives whole
                    // seconds, so 59 ticks shows 2s.
                    player.sendSystemMessage(Component.literal("On cooldown! %ds remaining".formatted(data.getCooldown(combo) / 20)).withStyle(ChatFormatting.RED));
                }
                // This return means the passive step below only runs for combos other than "R".
                return;
            } else {
                if (data.hasAbility(combo) && !data.onCooldown(combo)) {
                    // Sequence abilities take precedence; a held combo that the sequence lacks is
                    // treated as a custom spell.
                    if (data.getSequence().containsAbility(combo)) data.getSequence().getAbility(combo).use(player);
                    else data.getCustomSpell(combo).use(player);
                } else if (data.onCooldown(combo)) {
                    player.sendSystemMessage(Component.literal("On cooldown! %ds remaining".formatted(data.getCooldown(combo) / 20)).withStyle(ChatFormatting.RED));
                }
            }

            // A passive the branch above has used, or one on cooldown, is not used again.
            if (!data.getSequence().containsAbility(combo) || data.hasAbility(combo) || data.onCooldown(combo)) return;
            Ability ability = data.getSequence().getAbility(combo);
            // Reached only when the sequence lists the combo but the player does not hold it;
            // abilities that are not passive are ignored.
            if (ability instanceof  PassiveAbility passiveAbility) passiveAbility.use(player);
        });
    }
}
