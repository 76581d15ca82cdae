package net.ap.lotm.particle.custom;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/**
 * Flat ring of `sides` quads in the XY plane, centred on pos and tinted with one ARGB colour.
 * radius is the inner radius along X and Y; thickness is the ring's width in sixteenths of a
 * block, added outside the radius.
 */
public class PolygonParticle extends LotmParticle
{
    protected int tint = 0xFFFFFFFF;
    protected int sides = 4;
    protected float thickness = 1;
    protected Vec2 radius = new Vec2(1, 1);

    public PolygonParticle(Vec3 pos, float lifetime, CompoundTag data, String dimension)
    {
        super(pos, lifetime, data, dimension);
    }

    @Override
    public void handle(Tesselator tesselator, PoseStack poseStack, DeltaTracker deltaTracker, Camera camera)
    {
        super.handle(tesselator, poseStack, deltaTracker, camera);
        // Drawn only in the dimension it was made in, as super.handle ages it only there.
        if(!inPlayerDimension()) return;

        Vec3 cam = camera.getPosition();

        poseStack.pushPose();

        // Vertices are built relative to the camera, as in CubeParticle.
        poseStack.translate(pos.x - cam.x, pos.y - cam.y, pos.z - cam.z);

        // Subclasses turn and scale the ring here, and may change tint, sides and radius.
        render(poseStack, camera);

        final Matrix4f pose = poseStack.last().pose();

        final BufferBuilder bufferBuilder = tesselator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX_COLOR);

        float width = thickness / 16f;

        for(int i = 0; i < sides; i++)
        {
            double a0 = (2 * Math.PI * i) / sides;
            double a1 = (2 * Math.PI * (i + 1)) / sides;

            float cos0 = (float) Math.cos(a0), sin0 = (float) Math.sin(a0);
            float cos1 = (float) Math.cos(a1), sin1 = (float) Math.sin(a1);

            // One quad per side, from the inner edge to the outer edge.
            bufferBuilder.addVertex(pose, cos0 * radius.x, sin0 * radius.y, 0).setUv(0, 1).setColor(tint);
            bufferBuilder.addVertex(pose, cos0 * (radius.x + width), sin0 * (radius.y + width), 0).setUv(0, 0).setColor(tint);
            bufferBuilder.addVertex(pose, cos1 * (radius.x + width), sin1 * (radius.y + width), 0).setUv(1, 0).setColor(tint);
            bufferBuilder.addVertex(pose, cos1 * radius.x, sin1 * radius.y, 0).setUv(1, 1).setColor(tint);
        }

        RenderSystem.setShaderTexture(0, getTexture());
        RenderSystem.enableBlend();
        // The ring is flat, so both of its faces are drawn.
        RenderSystem.disableCull();

        RenderSystem.setShader(GameRenderer::getPositionTexColorShader);
        RenderSystem.setShaderColor(1, 1, 1, 1);

        BufferUploader.drawWithShader(bufferBuilder.build());

        RenderSystem.enableCull();
        RenderSystem.disableBlend();

        poseStack.popPose();
    }
}
