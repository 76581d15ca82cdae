// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the finished vertices of one buffer.
package com.mojang.blaze3d.vertex;

import java.util.List;

import org.joml.Vector3f;

public class MeshData {
    private final List<Vertex> vertices;

    MeshData(List<Vertex> vertices) {
        this.vertices = vertices;
    }

    public List<Vertex> vertices() {
        return vertices;
    }

    public int vertexCount() {
        return vertices.size();
    }

    /** One vertex: position, texture coordinates and ARGB colour. */
    public static final class Vertex {
        public final Vector3f pos;
        public float u, v;
        public int color = 0xFFFFFFFF;

        Vertex(Vector3f pos) {
            this.pos = pos;
        }
    }
}
