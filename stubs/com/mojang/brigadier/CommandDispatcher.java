// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): holds the command tree and runs typed lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN = new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command"));
    private static final SimpleCommandExceptionType TRAILING = new SimpleCommandExceptionType(new LiteralMessage("Expected whitespace to end one argument, but found trailing data"));
    private final CommandNode<S> root = new CommandNode<>("", null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    // walks the words of the line down the tree (a matching literal before any argument) and runs the last node's command
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) reader.skip(); // the space after the previous word
            int start = reader.getCursor();
            int end = input.indexOf(' ', start);
            String word = input.substring(start, end < 0 ? input.length() : end);
            CommandNode<S> next = null;
            CommandSyntaxException error = null;
            // Brigadier proper skips children whose requirement the source fails and tries every
            // fitting child to the end of the line, keeping the best parse; this stub checks no
            // requirements and commits to the first literal or argument that fits, never
            // backtracking.
            for (CommandNode<S> child : node.getChildren())
                if (child.getType() == null && child.getName().equals(word)) next = child;
            if (next == null) {
                for (CommandNode<S> child : node.getChildren()) {
                    if (child.getType() == null) continue;
                    reader.setCursor(start);
                    try {
                        Object value = child.getType().parse(reader);
                        if (reader.canRead() && reader.peek() != ' ') throw TRAILING.createWithContext(reader);
                        arguments.put(child.getName(), value);
                        next = child;
                        break;
                    } catch (CommandSyntaxException e) {
                        error = e;
                    }
                }
            } else {
                reader.setCursor(start + word.length());
            }
            if (next == null) {
                reader.setCursor(start);
                throw error != null ? error : UNKNOWN.createWithContext(reader);
            }
            node = next;
        }
        if (node.getCommand() == null) throw UNKNOWN.createWithContext(reader);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
