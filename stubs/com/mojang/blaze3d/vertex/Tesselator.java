// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): hands out a buffer builder for one draw.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();

    public static Tesselator getInstance() {
        return INSTANCE;
    }

    public BufferBuilder begin(VertexFormat.Mode mode, VertexFormat format) {
        return new BufferBuilder();
    }
}
