// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): access to registries, handed to NBT saving and loading.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
