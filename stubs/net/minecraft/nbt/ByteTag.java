// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): an NBT byte (booleans).
package net.minecraft.nbt;

public record ByteTag(byte value) implements NumericTag {
    public static ByteTag valueOf(boolean b) {
        return new ByteTag((byte) (b ? 1 : 0));
    }

    public byte getId() { return TAG_BYTE; }
    public Tag copy() { return this; }
    public Number getAsNumber() { return value; }
    public String toString() { return value + "b"; }
}
