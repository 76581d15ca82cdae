// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the built-in effect cures.
package net.neoforged.neoforge.common;

public class EffectCures {
    public static final EffectCure MILK = EffectCure.get("milk");
}
