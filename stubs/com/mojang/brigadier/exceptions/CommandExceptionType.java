// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a kind of command error.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
