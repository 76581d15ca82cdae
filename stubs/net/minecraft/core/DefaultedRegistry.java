// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a registry that answers unknown ids with its default entry.
package net.minecraft.core;

public interface DefaultedRegistry<T> extends Registry<T> {
}
