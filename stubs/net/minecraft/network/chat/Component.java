// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a chat text.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message {
    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    // the plain text, with the appended parts
    String getString();
}
