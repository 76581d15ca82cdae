// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the base of every entity: position, rotation, plain motion on a flat world, fire, riding, saving and attachments.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class Entity implements IAttachmentHolder {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    public double xo, yo, zo;
    public float yRotO, xRotO;
    public int tickCount;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private boolean onGround, shiftKeyDown;
    private int remainingFireTicks;
    private RemovalReason removalReason;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    protected final RandomSource random = RandomSource.create();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    /**
     * Minecraft gives the custom name or the type's translated description; this stub gives a
     * literal of the registry path.
     */
    public Component getName() { return Component.literal(type.toShortString()); }

    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }

    public Vec3 getPosition(float partialTick) {
        return new Vec3(Mth.lerp(partialTick, xo, getX()), Mth.lerp(partialTick, yo, getY()), Mth.lerp(partialTick, zo, getZ()));
    }

    public float getEyeHeight() { return type.getEyeHeight(); }
    public Vec3 getEyePosition() { return position.add(0, getEyeHeight(), 0); }
    public Vec3 getEyePosition(float partialTick) { return getPosition(partialTick).add(0, getEyeHeight(), 0); }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = Mth.clamp(xRot % 360.0F, -90.0F, 90.0F); }
    public float getViewYRot(float partialTick) { return partialTick == 1.0F ? yRot : Mth.lerp(partialTick, yRotO, yRot); }
    public float getViewXRot(float partialTick) { return partialTick == 1.0F ? xRot : Mth.lerp(partialTick, xRotO, xRot); }
    public Vec3 getLookAngle() { return calculateViewVector(xRot, yRot); }

    /** Yaw 0 looks along +z, yaw 90 along -x; positive pitch looks down. */
    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        float pitch = xRot * Mth.DEG_TO_RAD, yaw = -yRot * Mth.DEG_TO_RAD;
        float cosPitch = Mth.cos(pitch);
        return new Vec3(Mth.sin(yaw) * cosPitch, -Mth.sin(pitch), Mth.cos(yaw) * cosPitch);
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        for (Entity passenger : passengers) positionRider(passenger);
    }

    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        xo = x;
        yo = y;
        zo = z;
        setYRot(yRot);
        setXRot(xRot);
        yRotO = this.yRot;
        xRotO = this.xRot;
    }

    public void teleportTo(double x, double y, double z) {
        stopRiding();
        moveTo(x, y, z, yRot, xRot);
    }

    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + getBbHeight(), getZ() + half);
    }

    /**
     * Minecraft returns this distance as a float; this stub returns the double from Vec3.
     */
    public double distanceTo(Entity other) { return position.distanceTo(other.position); }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

    /** The motion other code knows of; for most entities the current one. */
    public Vec3 getKnownMovement() { return getDeltaMovement(); }
    public boolean onGround() { return onGround; }
    protected double getDefaultGravity() { return 0.0; }

    public void tick() {
        baseTick();
        if (!isPassenger()) travel();
    }

    /** Keeps the old position and rotation, counts ticks and burns. */
    public void baseTick() {
        xo = getX();
        yo = getY();
        zo = getZ();
        yRotO = yRot;
        xRotO = xRot;
        tickCount++;
        if (vehicle != null && vehicle.isRemoved()) stopRiding();
        if (remainingFireTicks > 0) {
            if (remainingFireTicks % 20 == 0) hurt(damageSources().onFire(), 1.0F);
            setRemainingFireTicks(remainingFireTicks - 1);
        }
    }

    /** Moves by the current motion, then falls by gravity. */
    protected void travel() {
        move(deltaMovement);
        setDeltaMovement(deltaMovement.add(0, -getDefaultGravity(), 0));
    }

    /**
     * Moves by the given offset on the flat world: the feet stop on top of the first solid block
     * they would fall into, which lands the entity and ends its downward motion.
     */
    public void move(Vec3 offset) {
        double x = getX() + offset.x, y = getY() + offset.y, z = getZ() + offset.z;
        boolean landed = false;
        // Only the column under the feet is checked, and only on downward or level moves: unlike
        // Minecraft's box collision, walls, ceilings and sideways blocks never stop the entity
        // here.
        if (offset.y <= 0) {
            for (int by = Mth.floor(getY() - 1.0E-7); by >= Mth.floor(y - 1.0E-7); by--) {
                if (!level.getBlockState(BlockPos.containing(x, by, z)).isAir()) {
                    y = by + 1;
                    landed = true;
                    break;
                }
            }
        }
        onGround = landed;
        if (landed && deltaMovement.y < 0) deltaMovement = new Vec3(deltaMovement.x, 0, deltaMovement.z);
        setPos(x, y, z);
    }

    public void setRemainingFireTicks(int ticks) { this.remainingFireTicks = Math.max(ticks, 0); }
    public boolean hurt(DamageSource source, float amount) { return false; }
    public DamageSources damageSources() { return level.damageSources(); }

    public boolean isRemoved() { return removalReason != null; }
    public RemovalReason getRemovalReason() { return removalReason; }
    public boolean isAlive() { return !isRemoved(); }
    public void discard() { remove(RemovalReason.DISCARDED); }

    public void remove(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        ejectPassengers();
        stopRiding();
        level.onEntityRemoved(this);
    }

    /**
     * Minecraft also has UNLOADED_TO_CHUNK and CHANGED_DIMENSION; this stub has only these three
     * reasons.
     */
    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_WITH_PLAYER
    }

    /**
     * Unlike Minecraft, no check is made that the vehicle accepts passengers or that riding would
     * form a loop, and no mount event is posted.
     */
    public boolean startRiding(Entity vehicle, boolean force) {
        if (vehicle == this || vehicle == this.vehicle || vehicle.isRemoved()) return false;
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        setDeltaMovement(Vec3.ZERO);
        vehicle.positionRider(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle == null) return;
        vehicle.passengers.remove(this);
        vehicle = null;
    }

    public void ejectPassengers() { for (Entity passenger : List.copyOf(passengers)) passenger.stopRiding(); }

    /** A passenger sits on top of its vehicle's box. */
    protected void positionRider(Entity passenger) { passenger.position = new Vec3(getX(), getY() + getBbHeight(), getZ()); }
    public boolean isPassenger() { return vehicle != null; }
    public List<Entity> getPassengers() { return List.copyOf(passengers); }

    public RandomSource getRandom() { return random; }
    public RegistryAccess registryAccess() { return level.registryAccess(); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    /**
     * Always false in this stub; Minecraft reads the entity's swimming flag.
     */
    public boolean isSwimming() { return false; }
    public boolean isSpectator() { return false; }
    public void playSound(SoundEvent sound) { playSound(sound, 1.0F, 1.0F); }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, getX(), getY(), getZ(), sound, SoundSource.NEUTRAL, volume, pitch);
    }

    public void sendSystemMessage(Component message) {
    }

    protected int getPermissionLevel() { return 0; }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, position, level instanceof ServerLevel serverLevel ? serverLevel : null, getPermissionLevel(), getName().getString());
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.put("Pos", doubles(getX(), getY(), getZ()));
        // Minecraft stores the rotation as a "Rotation" list of two floats and saves much more,
        // such as motion and fire; this stub writes separate Yaw and Pitch floats.
        tag.putFloat("Yaw", yRot);
        tag.putFloat("Pitch", xRot);
        CompoundTag saved = new CompoundTag();
        attachments.forEach((attachment, value) -> saved.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(attachment).toString(), attachment.write(value, registryAccess())));
        if (!saved.isEmpty()) tag.put("neoforge:attachments", saved);
        return tag;
    }

    public void load(CompoundTag tag) {
        ListTag pos = tag.getList("Pos", Tag.TAG_DOUBLE);
        moveTo(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2), tag.getFloat("Yaw"), tag.getFloat("Pitch"));
        CompoundTag saved = tag.getCompound("neoforge:attachments");
        for (String key : saved.getAllKeys()) {
            AttachmentType<?> attachment = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
            if (attachment != null) attachments.put(attachment, attachment.read(this, saved.get(key), registryAccess()));
        }
    }

    private static ListTag doubles(double... values) {
        ListTag list = new ListTag();
        for (double value : values) list.add(DoubleTag.valueOf(value));
        return list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> type.create(this)); }

    /** Copies the saved attachments of another entity into this one: all of them, or on death only those copied on death. */
    public void copyAttachmentsFrom(Entity from, boolean death) {
        from.attachments.forEach((attachment, value) -> {
            if (!death || attachment.copyOnDeath()) attachments.put(attachment, attachment.read(this, attachment.write(value, registryAccess()), registryAccess()));
        });
    }

    /** The stand-in's client copy takes the server entity's state after each server tick. */
    public void copyFromServer(Entity server) {
        xo = getX();
        yo = getY();
        zo = getZ();
        yRotO = yRot;
        xRotO = xRot;
        position = server.position;
        deltaMovement = server.deltaMovement;
        yRot = server.yRot;
        xRot = server.xRot;
        onGround = server.onGround;
        remainingFireTicks = server.remainingFireTicks;
    }
}
