// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): whether a mob effect helps or harms.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL
}
