// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the vertex formats in use.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat POSITION_TEX_COLOR = new VertexFormat("Position", "UV0", "Color");
}
