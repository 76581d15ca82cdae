package net.ap.lotm.projectile;

import java.util.ArrayList;
import java.util.List;

import net.ap.lotm.networking.S2C.CreateLotmProjectileS2CPacket;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * A point that moves along angle at its type's speed, with one copy on the server and one on each
 * client. Only the server's copy hits. Server copies tick on the server tick, client copies on the
 * client tick (ParticleClientEvents).
 */
@EventBusSubscriber(modid = "lotm")
public class LotmProjectile
{
    /**
     * One list per side, so each is only touched by its own thread.
     */
    private static final List<LotmProjectile> SERVER_PROJECTILES = new ArrayList<>();
    private static final List<LotmProjectile> CLIENT_PROJECTILES = new ArrayList<>();

    private final Level level;
    private final LivingEntity owner;
    private Vec3 position;
    private final Vec3 angle;
    private final LotmProjectileType type;
    private int age = 0;
    private boolean removed = false;

    public LotmProjectile(Level level, LivingEntity owner, Vec3 position, Vec3 angle, LotmProjectileType type)
    {
        this.level = level;
        this.owner = owner;
        this.position = position;
        this.angle = angle.normalize();
        this.type = type;

        getProjectiles(level.isClientSide).add(this);
    }

    /**
     * Server side only; a call on the client does nothing, since the server's packet makes the
     * client copy.
     */
    public static void createInstance(LotmProjectileType type, LivingEntity owner, Vec3 position, Vec3 direction)
    {
        if(owner.level().isClientSide) return;

        new LotmProjectile(owner.level(), owner, position, direction, type);

        PacketDistributor.sendToAllPlayers(
                new CreateLotmProjectileS2CPacket(type.getId().toString(), owner.getId(), position.toVector3f(), direction.toVector3f())
        );
    }

    public void tick()
    {
        type.onTick(this);

        if(!level.isClientSide)
        {
            // The owner is left out by getEntities.
            for(var entity : level.getEntities(owner, LotmHelper.boxOf(position, type.getRadius()), e -> e instanceof LivingEntity living && living.isAlive()))
            {
                if(removed) break;

                type.onHit(this, (LivingEntity) entity);
            }
        }

        position = position.add(angle.scale(type.getSpeed()));

        // A moving projectile ends at the first solid block.
        if(type.getSpeed() > 0 && !level.getBlockState(BlockPos.containing(position)).isAir()) discard();

        if(++age >= type.getLifetime()) discard();
    }

    public void discard()
    {
        removed = true;
        getProjectiles(level.isClientSide).remove(this);
    }

    public Level getLevel()
    {
        return level;
    }

    public LivingEntity getOwner()
    {
        return owner;
    }

    public Vec3 getPosition()
    {
        return position;
    }

    public int getAge()
    {
        return age;
    }

    private static List<LotmProjectile> getProjectiles(boolean clientSide)
    {
        return clientSide ? CLIENT_PROJECTILES : SERVER_PROJECTILES;
    }

    /**
     * Ticks a copy of one side's list, so projectiles can end while it runs.
     */
    public static void tickAll(boolean clientSide)
    {
        new ArrayList<>(getProjectiles(clientSide)).forEach(LotmProjectile::tick);
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event)
    {
        tickAll(false);
    }
}
