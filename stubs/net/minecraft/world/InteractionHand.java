// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the hands.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
