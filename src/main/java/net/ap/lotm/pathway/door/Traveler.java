/*
 * Builds the Traveler sequence (number 5) from Scribe's sequence and adds two abilities. Blink
 * teleports the caster along their view up to a range from scaleWithSequencePower. It stops at the
 * nearer of the first living entity or block hit. Traveler's door sets a flag on the caster's data
 * and, on the server, tells the client to open the traveler screen.
 */
package net.ap.lotm.pathway.door;

import java.util.function.Supplier;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.networking.S2C.OpenTravelerScreenS2CPacket;
import net.ap.lotm.particle.ParticleGroupInstance;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.ActiveAbility;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

public class Traveler {
    public static final Ability BLINK = new ActiveAbility((a, p) -> {
        if (p.level().isClientSide) return;
        ParticleGroupInstance.createInstance(DoorParticleGroups.BLINK_DOOR_PARTICLE, p.getEyePosition());
        int range = a.scaleWithSequencePower(p, 30, 10);
        Vec3 endPos = p.getEyePosition().add(p.getLookAngle().scale(range));
        // The search box is the player's box stretched along the whole look vector, so entities
        // anywhere on the path are candidates; only LivingEntity instances count.
        HitResult hitResult = ProjectileUtil
                .getEntityHitResult(p.level(), p, p.getEyePosition(), endPos, p.getBoundingBox()
                        .expandTowards(p.getLookAngle().scale(range)), (entity) -> entity instanceof LivingEntity);
        Vec3 hitPos;
        // With no entity hit, the blink target starts as the full-range end point.
        if (hitResult == null || hitResult.getType() == HitResult.Type.MISS) {
            hitPos = endPos;
        }
        else {
            hitPos = hitResult.getLocation();
        }
        // Fluid.ANY makes water and lava surfaces stop the blink as well as solid colliders.
        BlockHitResult blockHitResult = p.level().clip(new ClipContext(p.getEyePosition(),
                endPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, p));
        if (blockHitResult.getType() != HitResult.Type.MISS) {
            if (hitResult == null || hitResult.getType() == HitResult.Type.MISS) {
                hitPos = blockHitResult.getLocation();
            }
            else if (hitResult.distanceTo(p) > blockHitResult.distanceTo(p)) {
                hitPos = blockHitResult.getLocation();
            }
        }
        // The caster's feet are placed exactly at the hit point.
        p.teleportTo(hitPos.x, hitPos.y, hitPos.z);
        ParticleGroupInstance.createInstance(DoorParticleGroups.BLINK_DOOR_PARTICLE, hitPos);
    }, 20, "ZCCC", Component.literal("Blink"), Component.literal("Blink towards where you are looking"));

    public static final Ability TRAVELERS_DOOR = new ActiveAbility((a, entity) -> {
        if (entity instanceof Player p) {
            ILotmData data = p.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
            // The flag is set on whichever side runs the ability, while the screen packet is sent
            // only from the server.
            data.setActivatingTravelersDoor(true);
            if (p instanceof ServerPlayer serverPlayer) {
                PacketDistributor.sendToPlayer(serverPlayer, new OpenTravelerScreenS2CPacket());
            }
        }
    }, 2000, "ZXXX", Component.literal("Traveler's door"), Component.literal("Open a door to the spirit world, Through it teleport anywhere you wish"));

    /**
     * Scribe.INSTANCE.get() runs while this class initializes.
     */
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(5)
            .setId("traveler")
            .setName("Traveler")
            .setPotionColor(0xFF2E5E8C)
            .copySequence(Scribe.INSTANCE.get())
            .addAbility(BLINK)
            .addAbility(TRAVELERS_DOOR)
            .build();
}
