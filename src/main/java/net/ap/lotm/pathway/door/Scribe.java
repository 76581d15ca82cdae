/*
 * Builds the Scribe sequence (sequence number 6) from Trick Master's sequence via copySequence and
 * adds the Recording ability. Recording looks for a living entity along the caster's view. It
 * rejects targets that have no sequence or are more than three sequence numbers stronger. It then
 * rolls a failure chance that depends on the sequence gap and on the Luck or Misfortune effects.
 * On success the server sends the target's data and a copy-menu request to the caster's client,
 * and marks the caster's data as activating a White Tower copy.
 */
package net.ap.lotm.pathway.door;

import java.util.Optional;
import java.util.function.Supplier;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.networking.S2C.OpenWhiteTowerCopyMenuS2C;
import net.ap.lotm.networking.S2C.SyncEntityLotmDataS2CPacket;
import net.ap.lotm.networking.S2C.SyncLotmDataS2CPacket;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.ActiveAbility;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.pathway.SequenceRegistry;
import net.ap.lotm.register.MobEffectRegistry;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.neoforged.neoforge.network.PacketDistributor;

public class Scribe {
    /**
     * Only Player casters do anything, and everything after the raycast runs only when the caster
     * is a ServerPlayer.
     */
    public static final Ability RECORDING = new ActiveAbility((a, entity) -> {
        if (entity instanceof Player p) {
            ILotmData data = a.getData(entity);
            Optional<LivingEntity> hitEntity = a.raycastEntity(entity, 100, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE);
            if (p instanceof ServerPlayer serverPlayer) {
                // With no entity in range the cast ends silently, with no message, no cooldown
                // reset and no sync.
                if (hitEntity.isEmpty()) return;
                entity.swing(InteractionHand.MAIN_HAND);
                LivingEntity target = hitEntity.get();
                ILotmData targetData = a.getData(target);
                // A lower sequence number counts as stronger here. For example, a caster at 6 and
                // a target at 2 gives 2 < 6 and a gap of 4 > 3, so it is rejected. A target at 3
                // has a gap of 3 and passes. Targets with the NONE sequence fall through to the
                // next check.
                if (!targetData.getSequence().equals(SequenceRegistry.NONE.get())
                        && targetData.getSequence().getSequence() < data.getSequence().getSequence()
                        && data.getSequence().getSequence() - targetData.getSequence().getSequence() > 3) {
                    // Both rejection paths reset the cooldown and send the caster's serialized
                    // data back to that player.
                    a.resetCooldown(entity);
                    p.sendSystemMessage(Component.literal("Target is too strong!").withStyle(ChatFormatting.RED));
                    PacketDistributor.sendToPlayer(serverPlayer, new SyncLotmDataS2CPacket(data.serializeNBT(serverPlayer.registryAccess())));
                    return;
                }
                if (targetData.getSequence().equals(SequenceRegistry.NONE.get())) {
                    a.resetCooldown(entity);
                    p.sendSystemMessage(Component.literal("Target does not have a sequence!").withStyle(ChatFormatting.RED));
                    PacketDistributor.sendToPlayer(serverPlayer, new SyncLotmDataS2CPacket(data.serializeNBT(serverPlayer.registryAccess())));
                    return;
                }
                float failChance = 0.20f;
                // The formula works out to 0.20 + (caster − target) × 0.05. For a caster at 6, a
                // target at 8 gives 0.10, and a target at 3 gives 0.35.
                failChance += -((targetData.getSequence().getSequence() - data.getSequence().getSequence())*0.05f);
                // Luck is checked first, so Misfortune only applies when Luck is absent. Each
                // effect level (amplifier + 1) shifts the chance by 0.05, so amplifier 1 removes
                // 0.10.
                if (p.hasEffect(MobEffectRegistry.LUCK)) {
                    int amplifier = p.getEffect(MobEffectRegistry.LUCK).getAmplifier();
                    failChance -= (amplifier + 1) * 0.05f;
                } else if (p.hasEffect(MobEffectRegistry.MISFORTUNE)) {
                    int amplifier = p.getEffect(MobEffectRegistry.MISFORTUNE).getAmplifier();
                    failChance += (amplifier + 1) * 0.05f;
                }
                // nextFloat is in [0, 1), so a chance at or below zero never fails and one at 1 or
                // more always fails. A failed roll keeps the cooldown and sends no sync.
                float roll = p.getRandom().nextFloat();
                if (roll <= failChance) {
                    p.sendSystemMessage(Component.literal("Recording failed!").withStyle(ChatFormatting.RED));
                    LotmHelper.playAbilitySound(p.level(), p.getEyePosition(), SoundEvents.WITCH_HURT, 2);
                    return;
                }
                // The target's data is sent before the menu request, and both packets carry the
                // target's entity id.
                PacketDistributor.sendToPlayer(serverPlayer, new SyncEntityLotmDataS2CPacket(targetData.serializeNBT(target.registryAccess()), target.getId()));
                PacketDistributor.sendToPlayer(serverPlayer, new OpenWhiteTowerCopyMenuS2C(target.getId()));
                // The flag is set only on the server-side data here; no sync packet follows it in
                // this method.
                a.getData(entity).setActivatingWhiteTowerCopy(true);
            }
        }
    }, 50, "ZXCV", Component.literal("Recording"), Component.literal("Record the ability of the Beyonder you are looking at! Allows for one time use of said ability as well as has a chance to fail"));

    /**
     * TrickMaster.INSTANCE.get() runs while this class initializes.
     */
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(6)
            .setId("scribe")
            .setName("Scribe")
            .setPotionColor(0xFF4B3F72)
            .copySequence(TrickMaster.INSTANCE.get())
            .addAbility(RECORDING)
            .build();
}
