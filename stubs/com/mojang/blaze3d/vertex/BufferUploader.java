// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): "draws" a mesh by keeping it and counting its vertices for the current frame.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

public class BufferUploader {
    /** Meshes drawn since the last reset, with the texture bound on unit 0 when each was drawn. */
    public static final List<MeshData> DRAWN = new ArrayList<>();
    public static final List<String> TEXTURES = new ArrayList<>();

    public static void drawWithShader(MeshData mesh) {
        DRAWN.add(mesh);
        TEXTURES.add(String.valueOf(RenderSystem.shaderTexture(0)));
    }

    public static int drawnVertices() {
        return DRAWN.stream().mapToInt(MeshData::vertexCount).sum();
    }

    public static void reset() {
        DRAWN.clear();
        TEXTURES.clear();
    }
}
