// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the six block faces.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
