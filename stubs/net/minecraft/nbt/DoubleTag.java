// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): an NBT double.
package net.minecraft.nbt;

public record DoubleTag(double value) implements NumericTag {
    public static DoubleTag valueOf(double v) {
        return new DoubleTag(v);
    }

    public byte getId() { return TAG_DOUBLE; }
    public Tag copy() { return this; }
    public Number getAsNumber() { return value; }
    public String toString() { return value + "d"; }
}
