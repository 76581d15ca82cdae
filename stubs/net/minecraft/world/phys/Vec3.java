// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): an immutable 3D vector.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import org.joml.Vector3f;

public class Vec3 implements Position {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3(Vector3f v) {
        this(v.x, v.y, v.z);
    }

    public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
    public Vec3 add(Vec3 v) { return add(v.x, v.y, v.z); }
    public Vec3 subtract(double dx, double dy, double dz) { return add(-dx, -dy, -dz); }
    public Vec3 subtract(Vec3 v) { return subtract(v.x, v.y, v.z); }
    public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
    public double lengthSqr() { return x * x + y * y + z * z; }
    public double length() { return Math.sqrt(lengthSqr()); }
    public double distanceToSqr(Vec3 v) { return subtract(v).lengthSqr(); }
    public double distanceTo(Vec3 v) { return Math.sqrt(distanceToSqr(v)); }

    // rotated about the y axis by the angle in radians
    public Vec3 yRot(float angle) {
        // Uses exact Math.cos and Math.sin, while Minecraft's Vec3.yRot uses the lookup-table
        // Mth.cos and Mth.sin, so results can differ slightly.
        double c = Math.cos(angle), s = Math.sin(angle);
        return new Vec3(x * c + z * s, y, z * c - x * s);
    }

    public Vec3 normalize() {
        double len = length();
        return len < 1.0E-4 ? ZERO : scale(1 / len);
    }

    public Vector3f toVector3f() { return new Vector3f((float) x, (float) y, (float) z); }

    public double x() { return x; }
    public double y() { return y; }
    public double z() { return z; }

    public boolean equals(Object o) {
        return o instanceof Vec3 v && Double.compare(x, v.x) == 0 && Double.compare(y, v.y) == 0 && Double.compare(z, v.z) == 0;
    }

    public int hashCode() { return (Double.hashCode(x) * 31 + Double.hashCode(y)) * 31 + Double.hashCode(z); }

    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
