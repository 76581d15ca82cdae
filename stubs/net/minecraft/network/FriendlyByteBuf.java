// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the packet buffer type the value codecs name.
package net.minecraft.network;

public class FriendlyByteBuf {
}
