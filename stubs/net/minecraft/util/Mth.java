// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): math helpers.
package net.minecraft.util;

public class Mth {
    public static final float DEG_TO_RAD = (float) (Math.PI / 180);

    public static int floor(double v) { return (int) Math.floor(v); }
    /**
     * Exact Math.sin; the real Mth.sin and cos read a lookup table.
     */
    public static float sin(float a) { return (float) Math.sin(a); }
    public static float cos(float a) { return (float) Math.cos(a); }
    public static float clamp(float v, float lo, float hi) { return Math.min(Math.max(v, lo), hi); }
    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
    public static double lerp(double t, double a, double b) { return a + t * (b - a); }
}
