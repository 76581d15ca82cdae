// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): an NBT compound (named tags), kept in memory.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    /**
     * Keeps put order, so getAllKeys and toString follow insertion in this stub; the real
     * CompoundTag holds a HashMap with no set order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() { return TAG_COMPOUND; }

    public Tag put(String key, Tag tag) { return tags.put(key, tag); }
    public void putBoolean(String key, boolean v) { put(key, ByteTag.valueOf(v)); }
    public void putInt(String key, int v) { put(key, IntTag.valueOf(v)); }
    public void putFloat(String key, float v) { put(key, FloatTag.valueOf(v)); }
    public void putDouble(String key, double v) { put(key, DoubleTag.valueOf(v)); }
    public void putString(String key, String v) { put(key, StringTag.valueOf(v)); }

    public Tag get(String key) { return tags.get(key); }
    public void remove(String key) { tags.remove(key); }

    public boolean contains(String key) { return tags.containsKey(key); }

    public boolean contains(String key, int type) {
        Tag t = tags.get(key);
        return t != null && (t.getId() == type || type == TAG_ANY_NUMERIC && t instanceof NumericTag);
    }

    private Number number(String key) {
        return contains(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).getAsNumber() : 0;
    }

    public boolean getBoolean(String key) { return number(key).byteValue() != 0; }
    public int getInt(String key) { return number(key).intValue(); }
    public float getFloat(String key) { return number(key).floatValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public String getString(String key) { return contains(key, TAG_STRING) ? tags.get(key).getAsString() : ""; }
    public CompoundTag getCompound(String key) { return contains(key, TAG_COMPOUND) ? (CompoundTag) tags.get(key) : new CompoundTag(); }

    public ListTag getList(String key, int type) {
        if (contains(key, TAG_LIST)) {
            ListTag list = (ListTag) tags.get(key);
            if (list.isEmpty() || list.getElementType() == type) return list;
        }
        return new ListTag();
    }

    public Set<String> getAllKeys() { return tags.keySet(); }
    public boolean isEmpty() { return tags.isEmpty(); }

    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.put(k, v.copy()));
        return c;
    }

    public String getAsString() { return toString(); }

    public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
    public int hashCode() { return tags.hashCode(); }

    /**
     * Keys are written as given and never quoted, unlike the real text form, which quotes keys
     * holding characters outside its plain set.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }
}
