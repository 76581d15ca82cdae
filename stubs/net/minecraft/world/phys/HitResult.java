// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): what a ray hit.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    // squared distance from the entity's position to the hit
    public double distanceTo(Entity entity) {
        return location.distanceToSqr(entity.position());
    }

    public abstract Type getType();

    public Vec3 getLocation() { return location; }

    public enum Type { MISS, BLOCK, ENTITY }
}
