// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): an NBT string.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String s) {
        return new StringTag(s);
    }

    public byte getId() { return TAG_STRING; }
    public Tag copy() { return this; }
    public String getAsString() { return value; }
    public String toString() { return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
