/*
 * Defines one Sun pathway stage as two ability constants and a sequence supplier that copies
 * LightSuppliant and adds both abilities. Holy Light Summoning raycasts to a point, then on the
 * server plays sounds, spawns a cube particle and schedules delayed fire and damage in a column
 * there. Cleave of Purification is a continuous self-buff whose callback here only swings, plays a
 * sound and spawns particles. Static fields start in textual order, so both abilities exist before
 * INSTANCE is built.
 */
package net.ap.lotm.pathway.sun;

import java.util.function.Supplier;

import net.ap.lotm.particle.ParticleGroupInstance;
import net.ap.lotm.particle.custom.CubeParticle;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.AbilityTriggerTypes;
import net.ap.lotm.pathway.ActiveAbility;
import net.ap.lotm.pathway.ContinuousAbility;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.register.DamageTypeRegistry;
import net.ap.lotm.scheduler.LotmScheduler;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SolarHighPriest {

    public static final Ability HOLY_LIGHT_SUMMONING = new ActiveAbility((ability, player) -> {

        player.swing(InteractionHand.MAIN_HAND);

        int range = ability.scaleWithSequencePower(player, 40, 10);

        // The swing and the raycast run on both client and server, so each side works out the same
        // hit point before the client returns.
        Vec3 hitPos = ability.raycastPos(player, range, ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY);

        // Everything below runs only on the server: sounds, the particle, scheduling and damage.
        if (player.level().isClientSide) {
            return;
        }

        LotmHelper.playAbilitySound(player.level(), hitPos, SoundEvents.ENCHANTMENT_TABLE_USE);
        LotmHelper.playAbilitySound(player.level(), player.getEyePosition(), SoundEvents.ENCHANTMENT_TABLE_USE);

        // The cube particle starts 24 blocks above the hit point, looking like light falling from
        // above.
        CubeParticle.createInstance(player.level(), "holy_light_summoning", hitPos.add(0, 24, 0), 40, new CompoundTag());

        // Damage lands after a delay of 5; the hit point is captured now and handed back to the
        // task.
        LotmScheduler.schedule(5, hitPos, (vec) -> {

            LotmHelper.playAbilitySound(player.level(), vec, SoundEvents.FIRE_EXTINGUISH);
            LotmHelper.playAbilitySound(player.level(), player.getEyePosition(), SoundEvents.FIRE_EXTINGUISH);

            // The box reaches 3 blocks out on each horizontal side and 3 below, but 50 above. For
            // a hit at y=64, it covers y 61 to 114.
            AABB hitbox = new AABB(vec.x - 3, vec.y - 3, vec.z - 3, vec.x + 3, vec.y + 50, vec.z + 3);

            // The caster is excluded, and only living entities are burned and hurt.
            player.level().getEntities(player, hitbox, (e) -> e instanceof LivingEntity)
                    .forEach((e) -> {
                        // At 20 ticks per second, 200 ticks is 10 seconds of burning. Damage is
                        // scaled when the task runs, not when the ability is cast.
                        e.setRemainingFireTicks(200);
                        e.hurt(DamageTypeRegistry.purification(player), ability.scaleWithSequencePower(player, 14, 6));
                    });

        });

    }, 300, "ZZZZ", Component.literal("Holy Light Summoning"), Component.literal("Call down a beam of pure light from above to deal damage!"), AbilityTriggerTypes.RAYCAST);





    public static final Ability CLEAVE_OF_PURIFICATION = new ContinuousAbility((ability, player) -> {

        player.swing(InteractionHand.MAIN_HAND);

        // As with Holy Light Summoning, only the swing happens on the client.
        if (player.level().isClientSide) {
            return;
        }

        LotmHelper.playAbilitySound(player.level(), player.getEyePosition(), SoundEvents.GHAST_SHOOT);

        ParticleGroupInstance.createInstance(SunParticleGroups.FIRE_OF_LIGHT, player.getEyePosition());

    }, null, null, 400, 200, "ZXXX", Component.literal("Cleave of Purification"), Component.literal("Imbue your attacks with purification and light to deal more damage! Deals more damage to the undead!"), AbilityTriggerTypes.SELF_BUFF);





    /**
     * Copying LightSuppliant first and then calling addAbility puts both abilities on top of the
     * inherited ones.
     */
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(7)
            .setId("solar_high_priest")
            .setName("Solar High Priest")
            .setPotionColor(0xFFF9AC2B)
            .copySequence(LightSuppliant.INSTANCE.get())
            .addAbility(HOLY_LIGHT_SUMMONING)
                .addAbility(CLEAVE_OF_PURIFICATION)
            .build();

}
