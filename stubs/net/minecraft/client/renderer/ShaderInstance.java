// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a named shader program.
package net.minecraft.client.renderer;

public class ShaderInstance {
    private final String name;

    public ShaderInstance(String name) {
        this.name = name;
    }
}
