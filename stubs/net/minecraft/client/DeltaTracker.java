// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the frame timer; frames are drawn at the end of a tick.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = runsNormally -> 1.0F;

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
