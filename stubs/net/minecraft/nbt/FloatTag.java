// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): an NBT float.
package net.minecraft.nbt;

public record FloatTag(float value) implements NumericTag {
    public static FloatTag valueOf(float v) {
        return new FloatTag(v);
    }

    public byte getId() { return TAG_FLOAT; }
    public Tag copy() { return this; }
    public Number getAsNumber() { return value; }
    public String toString() { return value + "f"; }
}
