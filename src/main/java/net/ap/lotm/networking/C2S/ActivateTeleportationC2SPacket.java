/*
 * Handles a client request to teleport to chosen coordinates through the Traveler's Door. The
 * server checks the player and the coordinates and requires the door-activation flag on the
 * attached data. It then roots the player and schedules the teleport 40 ticks later, clamping the
 * distance by sequence power. The flag is cleared right away, so one activation allows one
 * request.
 */
package net.ap.lotm.networking.C2S;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.particle.ParticleGroupInstance;
import net.ap.lotm.pathway.door.DoorParticleGroups;
import net.ap.lotm.register.AttachmentRegistry;
import net.ap.lotm.register.MobEffectRegistry;
import net.ap.lotm.scheduler.LotmScheduler;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ActivateTeleportationC2SPacket(double x, double y, double z) implements CustomPacketPayload {
    public static final Type<ActivateTeleportationC2SPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "activate_teleportation"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ActivateTeleportationC2SPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.DOUBLE, ActivateTeleportationC2SPacket::x,
            ByteBufCodecs.DOUBLE, ActivateTeleportationC2SPacket::y,
            ByteBufCodecs.DOUBLE, ActivateTeleportationC2SPacket::z,
            ActivateTeleportationC2SPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // A player that is not a server player yields null and ends the handler.
            final Player player = ctx.player() instanceof ServerPlayer p ? p : null;
            if (player == null) return;
            // NaN or infinite coordinates are rejected before any vector math uses them.
            if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z)) return;

            ILotmData data = player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);

            if (!data.isActivatingTravelersDoor()) return;

            // ANTI_MOTION lasts 39 ticks, ending just before the scheduled teleport at tick 40.
            player.addEffect(new MobEffectInstance(MobEffectRegistry.ANTI_MOTION, 39, 1));
            // The task reads the player's position when it runs, not the scheduled position passed
            // in.
            LotmScheduler.schedule(40, player.getPosition(1.0f), pos -> {

                // Range grows linearly with sequence power; a power of 2.5 gives 2500 blocks.
                double maxRange = 1000.0 * data.getSequencePower();
                player.sendSystemMessage(Component.literal("range:" + maxRange));
                Vec3 start = player.position();
                Vec3 target = new Vec3(x, y, z);

                Vec3 delta = target.subtract(start);
                // Clamps to maxRange along the same direction: from (0,0,0) to (3000,0,4000) is
                // 5000, so with maxRange 1000 the target becomes (600,0,800).
                if (delta.length() > maxRange) {
                    delta = delta.normalize().scale(maxRange);
                    target = start.add(delta);
                }

                player.teleportTo(target.x, target.y, target.z);
            });

            // Adding the look vector and then its negated y component places the door one block
            // above the feet, offset along the horizontal part of the look.
            ParticleGroupInstance.createInstance(DoorParticleGroups.DOOR_PARTICLE, player.getPosition(1.0f).add(0, 1.0, 0).add(player.getLookAngle().scale(1.0).add(0, player.getLookAngle().scale(1.0).y * -1, 0)), player);
            // Cleared before the scheduled task runs, so a second request during the 40-tick wait
            // is ignored.
            data.setActivatingTravelersDoor(false);

        });
    }
}
