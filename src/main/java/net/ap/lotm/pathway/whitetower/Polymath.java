/*
 * Builds the sequence-6 Polymath entry of the whitetower pathway, copying the Detective sequence
 * and adding two abilities. The active Imitation ability works only on a server player. It
 * raycasts for a living target and rejects targets with no sequence, or more than three numbers
 * below the user's. It then rolls a fail chance, and on success sends the target's data and a
 * copy-menu packet to the user's client and sets the user's white-tower-copy flag.
 */
package net.ap.lotm.pathway.whitetower;

import java.util.Optional;
import java.util.function.Supplier;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.networking.S2C.OpenWhiteTowerCopyMenuS2C;
import net.ap.lotm.networking.S2C.SyncEntityLotmDataS2CPacket;
import net.ap.lotm.networking.S2C.SyncLotmDataS2CPacket;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.ActiveAbility;
import net.ap.lotm.pathway.PassiveAbility;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.pathway.SequenceRegistry;
import net.ap.lotm.register.MobEffectRegistry;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.neoforged.neoforge.network.PacketDistributor;

public class Polymath {

    public static final Ability IMITATION = new ActiveAbility((ability, entity) -> {
        if(!(entity instanceof Player player)) return;
        ILotmData data = ability.getData(entity);
        // The raycast reaches 50 blocks, is stopped by block colliders and ignores fluids; it runs
        // before the server check, so on the client its result is computed and then unused.
        Optional<LivingEntity> hitResult = ability.raycastEntity(entity, 50, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE);
        if(!(entity instanceof ServerPlayer serverPlayer)) return;
        if(hitResult.isEmpty()) return;
        entity.swing(InteractionHand.MAIN_HAND);
        LivingEntity target = hitResult.get();
        ILotmData targetData = ability.getData(target);

        // Both rejection branches reset the cooldown and resend the user's own data to their
        // client; a failed roll further down does neither.
        if(targetData.getSequence().equals(SequenceRegistry.NONE.get())) {
            ability.resetCooldown(entity);
            player.sendSystemMessage(Component.literal("Target does not have a sequence!").withStyle(ChatFormatting.RED));
            PacketDistributor.sendToPlayer(serverPlayer, new SyncLotmDataS2CPacket(data.serializeNBT(serverPlayer.registryAccess())));
            return;
        } else if(targetData.getSequence().getSequence() < data.getSequence().getSequence() && data.getSequence().getSequence() - targetData.getSequence().getSequence() > 3) {
            ability.resetCooldown(entity);
            player.sendSystemMessage(Component.literal("Target is too strong!").withStyle(ChatFormatting.RED));
            PacketDistributor.sendToPlayer(serverPlayer, new SyncLotmDataS2CPacket(data.serializeNBT(serverPlayer.registryAccess())));
            return;
        }

        float failChance = 0.2f;
        // deduct failChance by difference in their sequence
        failChance += -(targetData.getSequence().getSequence() - data.getSequence().getSequence()) * 0.1f;
        // Luck is checked first, so with both effects active only Luck applies; amplifier 0 shifts
        // the chance by 0.05 and amplifier 1 by 0.10.
        if(player.hasEffect(MobEffectRegistry.LUCK)) {
            int amplifier = player.getEffect(MobEffectRegistry.LUCK).getAmplifier();
            failChance -= (amplifier + 1) * 0.05f;
        } else if(player.hasEffect(MobEffectRegistry.MISFORTUNE)) {
            int amplifier = player.getEffect(MobEffectRegistry.MISFORTUNE).getAmplifier();
            failChance += (amplifier + 1) * 0.05f;
        }
        float roll = player.getRandom().nextFloat();

        if(roll <= failChance) {
            player.sendSystemMessage(Component.literal("Imitation failed!").withStyle(ChatFormatting.RED));
            LotmHelper.playAbilitySound(player.level(), player.getEyePosition(), SoundEvents.WITCH_HURT, 2);
            return;
        }
        PacketDistributor.sendToPlayer(serverPlayer, new SyncEntityLotmDataS2CPacket(targetData.serializeNBT(target.registryAccess()), target.getId()));
        PacketDistributor.sendToPlayer(serverPlayer, new OpenWhiteTowerCopyMenuS2C(target.getId()));
        ability.getData(entity).setActivatingWhiteTowerCopy(true);

    }, 1000, "CCCC", Component.literal("Imitation"), Component.literal("Copy the ability of the beyonder you are looking at! Has a chance to fail!"));

    /**
     * Has no behaviour in this code, since its first argument is null; it only contributes a name
     * and description.
     */
    public static final Ability WEAK_COPY = new PassiveAbility(null, Component.literal("Weak Copy"), Component.literal("The abilities you copy are weaker!"));


    /**
     * Detective.INSTANCE.get() is called while this class initialises, so the Detective sequence
     * must already be buildable then.
     */
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(6)
            .setId("polymath")
            .setName("Polymath")
            .setPotionColor(0xFF1C2FB8)
            .copySequence(Detective.INSTANCE.get())
            .addAbility(IMITATION)
            .addAbility(WEAK_COPY)
            .build();
}
