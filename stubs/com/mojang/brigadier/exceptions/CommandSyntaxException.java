// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a command that cannot be parsed or run.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        super(message.getString(), null, false, false);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    // the text, and where in the line it went wrong
    public String getMessage() {
        int from = Math.max(0, cursor - 10);
        return message.getString() + " at position " + cursor + ": " + (from > 0 ? "..." : "") + input.substring(from, cursor) + "<--[HERE]";
    }
}
