/*
 * Defines the Notary sequence: two targeted abilities, a mode switcher used as the special action,
 * and three flat attribute bonuses, all layered by the builder onto a copy of the Solar High
 * Priest sequence. Nullification and the switcher share one string in the player's ability data,
 * under notary_nullification. The switcher writes it, and Nullification reads it to choose what to
 * cancel. Both targeted abilities pick a living entity by a ray along the look direction, then
 * require a clear eye-to-eye line of sight. They set the cooldown to 0 when either check fails.
 */
package net.ap.lotm.pathway.sun;

import java.util.List;
import java.util.function.Supplier;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.networking.S2C.DisableSequenceS2CPacket;
import net.ap.lotm.networking.S2C.StrengthenSequenceS2CPacket;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.AbilityTriggerTypes;
import net.ap.lotm.pathway.ActiveAbility;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.pathway.SequenceRegistry;
import net.ap.lotm.register.AttachmentRegistry;
import net.ap.lotm.register.MobEffectRegistry;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.EffectCures;
import net.neoforged.neoforge.network.PacketDistributor;

public class Notary {
    /**
     * Flat ADD_VALUE bonuses attached to the sequence below: +4 attack damage, +0.03 movement
     * speed and +8 safe fall distance, each under its own id.
     */
    private static final AttributeModifier ATTACK_DAMAGE = new AttributeModifier(LotmHelper.id("notary_damage"), 4d, AttributeModifier.Operation.ADD_VALUE);
    private static final AttributeModifier MOVEMENT_SPEED = new AttributeModifier(LotmHelper.id("notary_speed"), 0.03d, AttributeModifier.Operation.ADD_VALUE);
    private static final AttributeModifier SAFE_FALL_DISTANCE = new AttributeModifier(LotmHelper.id("notary_fall_distance"), 8d, AttributeModifier.Operation.ADD_VALUE);

    /**
     * The body checks isClientSide in several places, so parts of it can run on either side. Miss
     * messages are shown only on the client, while lasting changes, chat lines and sounds for a
     * real target are mostly kept to the server.
     */
    public static final Ability NULLIFICATION = new ActiveAbility((ability, p) -> {
        p.swing(InteractionHand.MAIN_HAND);
        ILotmData data = ability.getData(p);
        CompoundTag abilityData = data.getAbilityData();
        Vec3 endPos = p.getEyePosition().add(p.getLookAngle().scale(10));
        ActiveAbility activeAbility = (ActiveAbility) ability;

        // Finds the nearest living entity within 10 blocks along the look vector. The search box
        // is the player's box stretched 10 blocks the same way, so candidates along the whole ray
        // are considered.
        EntityHitResult hitResult = ProjectileUtil.getEntityHitResult(p.level(), p, p.getEyePosition(), endPos, p.getBoundingBox().expandTowards(p.getLookAngle().scale(10)), e -> e instanceof LivingEntity);
        // No target: the cooldown is set to 0 so a miss costs nothing.
        if(hitResult == null) {
            activeAbility.putCooldown(p, 0);
            if(p.level().isClientSide) {
                p.sendSystemMessage(Component.literal("No entity found!").withStyle(ChatFormatting.RED));
            }
        } else {
            // The cast holds because the entity filter above accepts only LivingEntity.
            LivingEntity target = (LivingEntity) hitResult.getEntity();
            // The entity ray ignores blocks, so a second ray from the caster's eye to the target's
            // eye confirms sight. With Fluid.ANY, water or lava in between also blocks it, and any
            // non-MISS result aborts like a miss.
            BlockHitResult blockHitResult = p.level().clip(new ClipContext(p.getEyePosition(), target.getEyePosition(), ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, p));
            if(blockHitResult.getType() != HitResult.Type.MISS) {
                activeAbility.putCooldown(p, 0);
                if(p.level().isClientSide) {
                    p.sendSystemMessage(Component.literal("No entity found!").withStyle(ChatFormatting.RED));
                }
                return;
            }

            ILotmData targetData = target.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
            // There is no case for healing, so both a stored healing mode and a never-set mode
            // fall to default, which applies anti-heal.
            switch (abilityData.getString("notary_nullification")) {
                case "sequence" -> {
                    // Targets without a sequence are rejected and the cooldown is set to 0. This
                    // message is sent only on the server, unlike the miss messages above.
                    if(targetData.getSequence() == SequenceRegistry.NONE.get()) {
                        activeAbility.putCooldown(p, 0);
                        if(!p.level().isClientSide) {
                            p.sendSystemMessage(Component.literal("Entity does not have a sequence!").withStyle(ChatFormatting.RED));
                        }
                        return;
                    }

                    if(!p.level().isClientSide) {
                        // The 600 disable is applied to any sequenced target's data. The effect,
                        // messages, sounds and DisableSequenceS2CPacket go only to ServerPlayer
                        // targets, so a player's client receives the same 600 duration.
                        targetData.disableSequence(600);
                        if(target instanceof ServerPlayer player) {
                            p.sendSystemMessage(Component.literal("God declares your target's sequence ").withStyle(ChatFormatting.GOLD).append(Component.literal("INEFFECTIVE!").withStyle(ChatFormatting.RED)));
                            player.sendSystemMessage(Component.literal("God declares your sequence ").withStyle(ChatFormatting.GOLD).append(Component.literal("INEFFECTIVE!").withStyle(ChatFormatting.RED)));
                            LotmHelper.playAbilitySound(p.level(), p.getEyePosition(), SoundEvents.AMETHYST_BLOCK_BREAK);
                            LotmHelper.playAbilitySound(player.level(), player.getEyePosition(), SoundEvents.AMETHYST_BLOCK_BREAK);

                            player.addEffect(new MobEffectInstance(MobEffectRegistry.SUN_NULLIFICATION, 600, 0));

                            PacketDistributor.sendToPlayer(player, new DisableSequenceS2CPacket(600));
                        }
                    }
                }
                case "motion" -> {
                    // Added outside the server check, so it is applied on whichever side runs
                    // this: 400 ticks at amplifier 1.
                    target.addEffect(new MobEffectInstance(MobEffectRegistry.ANTI_MOTION, 400, 1));
                    if(!p.level().isClientSide) {
                        p.sendSystemMessage(Component.literal("God declares your target's motion ").withStyle(ChatFormatting.GOLD).append(Component.literal("INEFFECTIVE!").withStyle(ChatFormatting.RED)));
                        target.sendSystemMessage(Component.literal("God declares your motion ").withStyle(ChatFormatting.GOLD).append(Component.literal("INEFFECTIVE!").withStyle(ChatFormatting.RED)));
                        LotmHelper.playAbilitySound(p.level(), p.getEyePosition(), SoundEvents.AMETHYST_BLOCK_BREAK);
                        LotmHelper.playAbilitySound(target.level(), target.getEyePosition(), SoundEvents.AMETHYST_BLOCK_BREAK);
                    }
                }
                case "vision" -> {
                    // Blindness for 600 ticks (30 seconds) at amplifier 1, also applied on either
                    // side.
                    target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 600, 1));
                    if(!p.level().isClientSide) {
                        p.sendSystemMessage(Component.literal("God declares your target's vision ").withStyle(ChatFormatting.GOLD).append(Component.literal("INEFFECTIVE!").withStyle(ChatFormatting.RED)));
                        target.sendSystemMessage(Component.literal("God declares your vision ").withStyle(ChatFormatting.GOLD).append(Component.literal("INEFFECTIVE!").withStyle(ChatFormatting.RED)));
                        LotmHelper.playAbilitySound(p.level(), p.getEyePosition(), SoundEvents.AMETHYST_BLOCK_BREAK);
                        LotmHelper.playAbilitySound(target.level(), target.getEyePosition(), SoundEvents.AMETHYST_BLOCK_BREAK);
                    }
                }
                case "effects" -> {
                    if(!p.level().isClientSide) {
                        p.sendSystemMessage(Component.literal("God declares your target's effects ").withStyle(ChatFormatting.GOLD).append(Component.literal("INEFFECTIVE!").withStyle(ChatFormatting.RED)));
                        target.sendSystemMessage(Component.literal("God declares your effects ").withStyle(ChatFormatting.GOLD).append(Component.literal("INEFFECTIVE!").withStyle(ChatFormatting.RED)));
                        LotmHelper.playAbilitySound(p.level(), p.getEyePosition(), SoundEvents.AMETHYST_BLOCK_BREAK);
                        LotmHelper.playAbilitySound(target.level(), target.getEyePosition(), SoundEvents.AMETHYST_BLOCK_BREAK);
                    }
                    // Iterate over a copy, since removing effects modifies the live collection
                    List.copyOf(target.getActiveEffects()).forEach(e -> {
                        // Only effects that list milk among their cures are removed. Effects that
                        // milk cannot cure stay, and this loop also runs on either side.
                        if(e.getCures().contains(EffectCures.MILK)) {
                            target.removeEffect(e.getEffect());
                        }
                    });
                }
                default -> {
                    // Default branch: anti-heal for 400 ticks at amplifier 1.
                    target.addEffect(new MobEffectInstance(MobEffectRegistry.ANTI_HEAL, 400, 1));
                    if(!p.level().isClientSide) {
                        p.sendSystemMessage(Component.literal("God declares your target's healing ").withStyle(ChatFormatting.GOLD).append(Component.literal("INEFFECTIVE!").withStyle(ChatFormatting.RED)));
                        target.sendSystemMessage(Component.literal("God declares your healing ").withStyle(ChatFormatting.GOLD).append(Component.literal("INEFFECTIVE!").withStyle(ChatFormatting.RED)));
                        LotmHelper.playAbilitySound(p.level(), p.getEyePosition(), SoundEvents.AMETHYST_BLOCK_BREAK);
                        LotmHelper.playAbilitySound(target.level(), target.getEyePosition(), SoundEvents.AMETHYST_BLOCK_BREAK);
                    }
                }
            }
        }
    }, 1000, "XXXX", Component.literal("Nullification"), Component.literal("Nullify the selected action for the entity you are looking at! Use your special action to switch between the action to erase!"), AbilityTriggerTypes.RAYCAST);
    /**
     * Cycles the mode that Nullification reads. Only players are handled; any other entity leaves
     * the data unchanged.
     */
    public static final Ability SWITCH_NULLIFICATION_MODE = new ActiveAbility((ability, entity) -> {
        if(entity instanceof Player p) {
            List<String> modes = List.of("sequence", "motion", "healing", "effects", "vision");
            ILotmData data = ability.getData(p);
            CompoundTag abilityData = data.getAbilityData();
            String currentMode = abilityData.getString("notary_nullification");
            // When no mode is stored yet it counts as sequence, so the first press selects motion.
            if(currentMode.isEmpty()) {
                currentMode = "sequence";
            }
            String newMode;
            // Wraps past the end. From vision (index 4), 4 + 1 = 5 > 4, so the next mode is
            // sequence. A stored string not in the list gives indexOf -1, and -1 + 1 = 0 also
            // yields sequence.
            if(modes.indexOf(currentMode) + 1 > modes.size() - 1) {
                newMode = modes.getFirst();
            } else {
                newMode = modes.get(modes.indexOf(currentMode) + 1);
            }
            // The new mode is written into the tag, which is handed back through setAbilityData at
            // the end so the data object holds it.
            abilityData.putString("notary_nullification", newMode);
            if(p.level().isClientSide) {
                p.playSound(SoundEvents.UI_BUTTON_CLICK.value());
                // Capitalizes only the first letter for the action bar, so motion is shown as -
                // Motion -.
                p.displayClientMessage(Component.literal("- " + newMode.substring(0, 1).toUpperCase() + newMode.substring(1) + " -").withStyle(ChatFormatting.GOLD), true);
            }
            data.setAbilityData(abilityData);
        }
    }, 2, "R", Component.literal("Switch Nullification Mode"), Component.literal("Switch between the different actions you can nullify with the nullification ability!")
            .append("\n----------------------------")
            .append("\nSequence - Stop the target from using their abilities!")
            .append("\nMotion - Stop the target from moving or falling!")
            .append("\nHealing - Stop the target from healing!")
            .append("\nEffects - Nullify the target's potion effects!")
            .append("\nVision - Nullify the target's vision!")
    );
    /**
     * Sneaking targets the caster. Otherwise a living target within 5 blocks is chosen with the
     * same entity ray and line-of-sight checks as Nullification, and the cooldown is set to 0 on
     * failure.
     */
    public static final Ability AMPLIFICATION = new ActiveAbility((ability, p) -> {
        p.swing(InteractionHand.MAIN_HAND);
        ILotmData data = ability.getData(p);
        if(p.isShiftKeyDown()) {
            // Applied outside the server check to the caster's own data, so the self case sends no
            // packet.
            data.strengthenSequencePower(1, 400);
            if(!p.level().isClientSide) {
                p.sendSystemMessage(Component.literal("God declares your sequence ").withStyle(ChatFormatting.GOLD).append(Component.literal("EFFECTIVE!").withStyle(ChatFormatting.GREEN)));
                LotmHelper.playAbilitySound(p.level(), p.getEyePosition(), SoundEvents.ILLUSIONER_PREPARE_MIRROR);
            }
        } else {
            Vec3 endPos = p.getEyePosition().add(p.getLookAngle().scale(5));
            ActiveAbility activeAbility = (ActiveAbility) ability;

            EntityHitResult hitResult = ProjectileUtil.getEntityHitResult(p.level(), p, p.getEyePosition(), endPos, p.getBoundingBox().expandTowards(p.getLookAngle().scale(5)), e -> e instanceof LivingEntity);
            if(hitResult == null) {
                activeAbility.putCooldown(p, 0);
                if(p.level().isClientSide) {
                    p.sendSystemMessage(Component.literal("No entity found!").withStyle(ChatFormatting.RED));
                }
            } else {
                LivingEntity target = (LivingEntity) hitResult.getEntity();
                BlockHitResult blockHitResult = p.level().clip(new ClipContext(p.getEyePosition(), target.getEyePosition(), ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, p));
                if(blockHitResult.getType() != HitResult.Type.MISS) {
                    activeAbility.putCooldown(p, 0);
                    if(p.level().isClientSide) {
                        p.sendSystemMessage(Component.literal("No entity found!").withStyle(ChatFormatting.RED));
                    }
                    return;
                }

                // Target changes happen only on the server. A player target's client receives the
                // same strength 1 for 400 through StrengthenSequenceS2CPacket, matching the
                // 400-tick SUN_AMPLIFICATION effect.
                if(!p.level().isClientSide) {
                    ILotmData targetData = target.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
                    targetData.strengthenSequencePower(1, 400);
                    target.addEffect(new MobEffectInstance(MobEffectRegistry.SUN_AMPLIFICATION, 400, 0));

                    if(target instanceof ServerPlayer serverPlayer) {
                        PacketDistributor.sendToPlayer(serverPlayer, new StrengthenSequenceS2CPacket(1, 400));
                    }

                    p.sendSystemMessage(Component.literal("God declares your target's sequence ").withStyle(ChatFormatting.GOLD).append(Component.literal("EFFECTIVE!").withStyle(ChatFormatting.GREEN)));
                    target.sendSystemMessage(Component.literal("God declares your sequence ").withStyle(ChatFormatting.GOLD).append(Component.literal("EFFECTIVE!").withStyle(ChatFormatting.GREEN)));
                    // A single sound at the target's eye, in the caster's level.
                    LotmHelper.playAbilitySound(p.level(), target.getEyePosition(), SoundEvents.ILLUSIONER_PREPARE_MIRROR);
                }
            }
        }
    }, 800, "XXXC", Component.literal("Amplification"), Component.literal("Amplify the strength of your target's sequence! Sneak-use to use on yourself!"), AbilityTriggerTypes.SELF_BUFF);

    /**
     * Built during class initialization. Static fields initialize in declaration order, so every
     * ability and modifier above already exists here; declaring this field earlier would hand
     * nulls to the builder. Calling SolarHighPriest.INSTANCE.get() initializes that class first.
     */
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(6)
            .setId("notary")
            .setName("Notary")
            .setPotionColor(0xFFFADEE3)
            .copySequence(SolarHighPriest.INSTANCE.get())
            .setSpecialAction(SWITCH_NULLIFICATION_MODE)
            .addAbility(NULLIFICATION)
            .addAbility(AMPLIFICATION)
            .addAttributeModifier(Attributes.ATTACK_DAMAGE, ATTACK_DAMAGE)
            .addAttributeModifier(Attributes.MOVEMENT_SPEED, MOVEMENT_SPEED)
            .addAttributeModifier(Attributes.SAFE_FALL_DISTANCE, SAFE_FALL_DISTANCE)
            .build();
}
