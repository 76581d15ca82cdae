// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a chat text with appended parts and a style.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String text) {
        this.text = text;
    }

    /**
     * Only records the format in a list; the real one merges it into a Style, where a later colour
     * replaces an earlier.
     */
    public MutableComponent withStyle(ChatFormatting format) {
        style.add(format);
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    public String getString() {
        StringBuilder sb = new StringBuilder(text);
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    public String toString() {
        return "literal{" + text + "}" + (style.isEmpty() ? "" : style) + (siblings.isEmpty() ? "" : siblings);
    }
}
