// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a plain-text command feedback.
package com.mojang.brigadier;

public record LiteralMessage(String getString) implements Message {
    public String toString() { return getString; }
}
