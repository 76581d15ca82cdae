// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): chat text colours.
package net.minecraft;

public enum ChatFormatting {
    GREEN, RED, GOLD, GRAY, WHITE
}
