// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): an NBT number.
package net.minecraft.nbt;

public interface NumericTag extends Tag {
    Number getAsNumber();

    default String getAsString() {
        return getAsNumber().toString();
    }
}
