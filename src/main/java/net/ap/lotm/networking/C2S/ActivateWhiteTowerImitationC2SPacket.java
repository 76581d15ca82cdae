/*
 * Handles a client request to copy an ability from another entity while the player is in White
 * Tower copy mode. The server looks up the target by network id and copies the ability for the
 * given combo from the target's sequence into the player's extra abilities. It then ends copy
 * mode. A server player also gets a full data sync, plus sounds and particles at both ends.
 */
package net.ap.lotm.networking.C2S;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.networking.S2C.SyncLotmDataS2CPacket;
import net.ap.lotm.particle.custom.LotmParticle;
import net.ap.lotm.particle.custom.ParticleEmitter;
import net.ap.lotm.register.AttachmentRegistry;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ActivateWhiteTowerImitationC2SPacket(int entityId, String combo) implements CustomPacketPayload {
    public static final Type<ActivateWhiteTowerImitationC2SPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "activate_white_tower_imitation"));

    public static final StreamCodec<? super RegistryFriendlyByteBuf, ActivateWhiteTowerImitationC2SPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.INT, ActivateWhiteTowerImitationC2SPacket::entityId,
                    ByteBufCodecs.STRING_UTF8, ActivateWhiteTowerImitationC2SPacket::combo,
                    ActivateWhiteTowerImitationC2SPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            final Player player = ctx.player();

            Level level = player.level();

            final ILotmData data = player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);

            // Requests that arrive while copy mode is off are ignored, and the mode is left
            // unchanged.
            if (!data.isActivatingWhiteTowerCopy())
                return;

            // Only entities in the player's own level are found by this id.
            Entity target = level.getEntity(entityId);

            // An unknown id still ends copy mode, so a failed pick needs a new activation.
            if (target == null) {
                data.setActivatingWhiteTowerCopy(false);
                return;
            }

            ILotmData targetData = target.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);

            // The combo selects which ability of the target's current sequence is added to the
            // player's extra abilities.
            data.addExtraAbility(targetData.getSequence(), combo);

            // Copy mode ends after each successful copy, so one activation grants one ability.
            data.setActivatingWhiteTowerCopy(false);

            if (player instanceof ServerPlayer sp) {
                // The whole serialized data is sent so the client sees the new extra ability.
                PacketDistributor.sendToPlayer(sp, new SyncLotmDataS2CPacket(data.serializeNBT(sp.registryAccess())));
                LotmHelper.playAbilitySound(level, player.getEyePosition(), SoundEvents.VILLAGER_WORK_FLETCHER, 2);
                LotmHelper.playAbilitySound(level, target.getEyePosition(), SoundEvents.VILLAGER_WORK_FLETCHER, 2);

                // The two colors are ARGB values that differ only in the blue byte, which sets the
                // copier's particles apart from the target's.
                ParticleEmitter.createInstance(player.level(), "bard", player.getEyePosition(), 1, LotmParticle.DataBuilder.builder().includeInt("color", 0xFFC0A0C0).build());
                ParticleEmitter.createInstance(target.level(), "bard", target.getEyePosition(), 1, LotmParticle.DataBuilder.builder().includeInt("color", 0xFFC0A0D0).build());

            }
        });
    }
}
