// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): GLFW key codes and the key objects that key mappings are bound to.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

public class InputConstants {
    public static final int KEY_C = 67, KEY_R = 82, KEY_V = 86, KEY_X = 88, KEY_Z = 90, KEY_ESCAPE = 256, KEY_ENTER = 257,
            KEY_BACKSPACE = 259, KEY_RIGHT = 262, KEY_LEFT = 263;

    public enum Type {
        KEYSYM;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key getOrCreate(int value) {
            return keys.computeIfAbsent(value, v -> new Key());
        }
    }

    public static final class Key {
        private Key() {
        }
    }
}
