// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): an immutable 2D vector.
package net.minecraft.world.phys;

public class Vec2 {
    public final float x;
    public final float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vec2 add(Vec2 v) {
        return new Vec2(x + v.x, y + v.y);
    }
}
