// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): an NBT list whose elements share one tag type.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public byte getId() { return TAG_LIST; }
    public byte getElementType() { return type; }

    public Tag get(int i) { return list.get(i); }
    public int size() { return list.size(); }

    // every element has the type of the first
    public void add(int i, Tag tag) {
        if (type != 0 && tag.getId() != type)
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
        type = tag.getId();
        list.add(i, tag);
    }

    public CompoundTag getCompound(int i) {
        return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public double getDouble(int i) {
        return i >= 0 && i < size() && get(i) instanceof DoubleTag d ? d.value() : 0;
    }

    public ListTag copy() {
        ListTag c = new ListTag();
        for (Tag t : this) c.add(t.copy());
        return c;
    }

    public String getAsString() { return toString(); }
    // equals/hashCode/toString by content come from AbstractList
}
