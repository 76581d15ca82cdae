// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): an NBT int.
package net.minecraft.nbt;

public record IntTag(int value) implements NumericTag {
    public static IntTag valueOf(int v) {
        return new IntTag(v);
    }

    public byte getId() { return TAG_INT; }
    public Tag copy() { return this; }
    public Number getAsNumber() { return value; }
    public String toString() { return String.valueOf(value); }
}
