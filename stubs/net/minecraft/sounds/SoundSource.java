// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    NEUTRAL, PLAYERS
}
