/*
 * Tells clients to build a projectile locally. The server sends the type id, the owner's entity
 * id, a start position and a direction. On the main thread, handle looks up the type, finds the
 * owner in the client level and constructs a LotmProjectile from them. Nothing is made when no
 * level is loaded or the owner is missing or not a living entity.
 */
package net.ap.lotm.networking.S2C;

import net.ap.lotm.projectile.LotmProjectile;
import net.ap.lotm.projectile.LotmProjectileType;
import net.ap.lotm.projectile.LotmProjectileTypeRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.joml.Vector3f;

public record CreateLotmProjectileS2CPacket(String projectileTypeId, int owner, Vector3f position, Vector3f angle) implements CustomPacketPayload
{
    public static final CustomPacketPayload.Type<CreateLotmProjectileS2CPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("lotm", "create_lotm_projectile"));

    /**
     * Four fields in record order; position and angle both travel as float vectors.
     */
    public static final StreamCodec<? super RegistryFriendlyByteBuf, CreateLotmProjectileS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            CreateLotmProjectileS2CPacket::projectileTypeId,
            ByteBufCodecs.INT,
            CreateLotmProjectileS2CPacket::owner,
            ByteBufCodecs.VECTOR3F,
            CreateLotmProjectileS2CPacket::position,
            ByteBufCodecs.VECTOR3F,
            CreateLotmProjectileS2CPacket::angle,
            CreateLotmProjectileS2CPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(IPayloadContext context)
    {
        context.enqueueWork(() -> {
            // ResourceLocation.parse throws on a malformed id, and this lookup runs before the
            // level check.
            LotmProjectileType projectileType = LotmProjectileTypeRegistry.getProjectileType(ResourceLocation.parse(projectileTypeId));
            Level level = Minecraft.getInstance().level;

            if(level == null) return;

            // owner is the entity's network id, so it resolves only for entities this client has
            // loaded.
            Entity entity = Minecraft.getInstance().level.getEntity(this.owner);

            if(!(entity instanceof LivingEntity living)) return;

            new LotmProjectile(level, living, new Vec3(this.position), new Vec3(this.angle), projectileType);
        });
    }
}
