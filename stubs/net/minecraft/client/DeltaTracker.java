// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the frame timer; frames are drawn at the end of a tick.
package net.minecraft.client;

public interface DeltaTracker {
    /** The ticks that passed since the previous frame. */
    float getGameTimeDeltaTicks();

    float getGameTimeDeltaPartialTick(boolean runsNormally);

    /** Counts the client's ticks; each frame takes the count, and its partial tick is 1. */
    class Timer implements DeltaTracker {
        private int ticks, deltaTicks;

        public float getGameTimeDeltaTicks() {
            return deltaTicks;
        }

        public float getGameTimeDeltaPartialTick(boolean runsNormally) {
            return 1.0F;
        }

        void advanceTime(boolean frame) {
            if (frame) {
                deltaTicks = ticks;
                ticks = 0;
            } else ticks++;
        }
    }
}
