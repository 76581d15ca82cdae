// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a literal word or an argument in the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type; // null for a literal
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Command<S> command;

    public CommandNode(String name, ArgumentType<?> type, Command<S> command) {
        this.name = name;
        this.type = type;
        this.command = command;
    }

    public String getName() { return name; }
    public Command<S> getCommand() { return command; }
    public Collection<CommandNode<S>> getChildren() { return children.values(); }
    public ArgumentType<?> getType() { return type; }

    // a node registered again under the same name is merged into the old one
    public void addChild(CommandNode<S> node) {
        CommandNode<S> old = children.get(node.name);
        if (old == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) old.command = node.command;
        node.getChildren().forEach(old::addChild);
    }
}
