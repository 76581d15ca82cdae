// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the vanilla blocks the flat world and the mod use.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block();
    public static final Block STONE = new Block();
    public static final Block BARRIER = new Block();
}
