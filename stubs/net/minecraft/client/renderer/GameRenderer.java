// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the shaders the game renderer provides.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX_COLOR = new ShaderInstance("position_tex_color");

    public static ShaderInstance getPositionTexColorShader() {
        return POSITION_TEX_COLOR;
    }
}
