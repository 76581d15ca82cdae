// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the packet buffer that play payloads use.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
