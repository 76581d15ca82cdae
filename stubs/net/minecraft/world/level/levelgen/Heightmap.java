// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): heightmap kinds.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        MOTION_BLOCKING_NO_LEAVES
    }
}
