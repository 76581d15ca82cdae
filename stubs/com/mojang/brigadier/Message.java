// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a command feedback text.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
