// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a player's game-mode abilities.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean flying;
    public boolean mayfly;
}
