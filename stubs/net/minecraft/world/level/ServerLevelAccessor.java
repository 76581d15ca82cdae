// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a level accessor on the server.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
