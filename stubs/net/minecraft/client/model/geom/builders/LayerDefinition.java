// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a model mesh with its texture size.
package net.minecraft.client.model.geom.builders;

public class LayerDefinition {
    private final MeshDefinition mesh;
    private final int textureWidth, textureHeight;

    private LayerDefinition(MeshDefinition mesh, int textureWidth, int textureHeight) {
        this.mesh = mesh;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public static LayerDefinition create(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition(mesh, textureWidth, textureHeight);
    }
}
