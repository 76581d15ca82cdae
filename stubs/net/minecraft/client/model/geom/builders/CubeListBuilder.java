// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): collects the boxes of a model part.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    /** Each box: texture u, v, then origin x, y, z and size x, y, z. */
    private final List<float[]> cubes = new ArrayList<>();
    private int u, v;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        cubes.add(new float[]{u, v, x, y, z, width, height, depth});
        return this;
    }

    public List<float[]> getCubes() {
        return cubes;
    }
}
