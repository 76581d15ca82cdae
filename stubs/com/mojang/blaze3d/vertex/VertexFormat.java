// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a named list of vertex elements and the primitive modes.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class VertexFormat {
    private final List<String> elements;

    public VertexFormat(String... elements) {
        this.elements = List.of(elements);
    }

    public enum Mode {
        QUADS
    }
}
