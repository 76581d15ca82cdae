// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a flat world (blocks below y 64 are stone unless set) holding entities by id.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final int GROUND_Y = 64;
    public final boolean isClientSide;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private DamageSources damageSources;

    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public boolean isClientSide() { return isClientSide; }
    public ResourceKey<Level> dimension() { return OVERWORLD; }
    public RegistryAccess registryAccess() { return RegistryAccess.INSTANCE; }

    public DamageSources damageSources() {
        if (damageSources == null) damageSources = new DamageSources(registryAccess());
        return damageSources;
    }


    public Entity getEntity(int id) { return entities.get(id); }

    /**
     * Always true here, on client levels too, and it replaces any entity with the same id;
     * Minecraft's server level refuses a duplicate UUID, and NeoForge's EntityJoinLevelEvent can
     * cancel the join.
     */
    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        entities.put(entity.getId(), entity);
        return true;
    }

    /** Called by Entity.remove: the entity leaves the level. */
    public void onEntityRemoved(Entity entity) { entities.remove(entity.getId(), entity); }
    protected List<Entity> entityList() { return new ArrayList<>(entities.values()); }
    public List<? extends Player> players() { return entities.values().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList(); }
    public List<Entity> getEntities(Entity except, AABB box) { return getEntities(except, box, e -> true); }

    /** Every entity but the excepted one whose box meets the given box and passes the filter. */
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        return entities.values().stream().filter(e -> e != except && e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }

    /** Ticks every entity in the level (EntityTickEvent.Pre can skip one). */
    protected void tickEntities() {
        // Passengers are ticked directly here; Minecraft skips them in this pass and ticks them
        // through their vehicle.
        for (Entity entity : entityList()) {
            if (entity.isRemoved()) continue;
            if (NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity)).isCanceled()) continue;
            entity.tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
        }
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        return (pos.getY() < GROUND_Y ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }

    /**
     * Flags are ignored and the result is always true; Minecraft uses the flags for neighbour
     * updates and client sync, and returns false outside build height or when the state is
     * unchanged.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    /**
     * Walks the ray block by block; the first block that is not air is hit, on the face the ray
     * came in through. A ray starting inside a block hits it at once.
     */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom(), to = context.getTo(), d = to.subtract(from);
        int x = Mth.floor(from.x), y = Mth.floor(from.y), z = Mth.floor(from.z);
        int sx = (int) Math.signum(d.x), sy = (int) Math.signum(d.y), sz = (int) Math.signum(d.z);
        double tx = boundary(from.x, x, sx, d.x), ty = boundary(from.y, y, sy, d.y), tz = boundary(from.z, z, sz, d.z);
        double t = 0;
        Direction face = null;
        while (true) {
            BlockPos pos = new BlockPos(x, y, z);
            if (!getBlockState(pos).isAir()) {
                return new BlockHitResult(from.add(d.scale(t)), face == null ? Direction.UP : face, pos, face == null);
            }
            if (tx <= ty && tx <= tz) {
                t = tx;
                x += sx;
                tx += Math.abs(1 / d.x);
                face = sx > 0 ? Direction.WEST : Direction.EAST;
            } else if (ty <= tz) {
                t = ty;
                y += sy;
                ty += Math.abs(1 / d.y);
                face = sy > 0 ? Direction.DOWN : Direction.UP;
            } else {
                t = tz;
                z += sz;
                tz += Math.abs(1 / d.z);
                face = sz > 0 ? Direction.NORTH : Direction.SOUTH;
            }
            // The miss faces the last boundary crossed; Minecraft's miss faces the nearest
            // direction from the end back toward the start.
            if (t > 1) return BlockHitResult.miss(to, face, BlockPos.containing(to));
        }
    }

    private static double boundary(double start, int block, int step, double delta) {
        if (step == 0) return Double.POSITIVE_INFINITY;
        return ((step > 0 ? block + 1 : block) - start) / delta;
    }

    public abstract void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch);

    /** A sound only this client hears; nothing on the server. */
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    /** The line a level prints for a sound the player hears. */
    protected static void printSound(SoundEvent sound, double x, double y, double z) {
        System.out.printf("[sound] %s at %.2f %.2f %.2f%n", sound.getLocation(), x, y, z);
    }
}
