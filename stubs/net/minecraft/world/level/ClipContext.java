// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a ray for Level.clip, from one point to another.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from, to;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }

    public Vec3 getFrom() { return from; }
    public Vec3 getTo() { return to; }

    /** Which block shapes stop the ray; every block of the stand-in is a full cube, so all stop it. */
    public enum Block {
        COLLIDER
    }

    /** Which fluids stop the ray; the flat world has no fluids. */
    public enum Fluid {
        NONE, SOURCE_ONLY, ANY
    }
}
