// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): collects the vertices written between Tesselator.begin and build.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    private final List<MeshData.Vertex> vertices = new ArrayList<>();

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        // Keeps each vertex as an object, whereas Minecraft's BufferBuilder writes it into a
        // native byte buffer.
        vertices.add(new MeshData.Vertex(new Vector3f(x, y, z)));
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        MeshData.Vertex vertex = vertices.getLast();
        vertex.u = u;
        vertex.v = v;
        return this;
    }

    @Override
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        vertices.getLast().color = alpha << 24 | red << 16 | green << 8 | blue;
        return this;
    }

    @Nullable
    public MeshData build() {
        return vertices.isEmpty() ? null : new MeshData(List.copyOf(vertices));
    }
}
