// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): render state kept as plain fields.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    private static final float[] shaderColor = {1, 1, 1, 1};
    private static ShaderInstance shader;
    /**
     * Blend and cull calls only flip these fields, whereas the real RenderSystem changes OpenGL
     * state.
     */
    private static boolean blend, cull = true;

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        shaderTextures[unit] = texture;
    }

    public static ResourceLocation shaderTexture(int unit) {
        return shaderTextures[unit];
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void enableCull() {
        cull = true;
    }

    public static void disableCull() {
        cull = false;
    }
}
