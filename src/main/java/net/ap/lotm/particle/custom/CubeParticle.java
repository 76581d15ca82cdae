/*
 * Draws a textured box with one tint per face for a particle held in LotmParticle's list. handle
 * lets the base class age the particle, places the pose at the box's corner relative to the
 * camera, and calls the render hook at the box centre. It then queues one quad buffer, 24 vertices
 * or 48 with an outline, and draws it with the position-texture-colour shader. firstTick stays
 * true until the first drawn frame ends.
 */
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
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class CubeParticle extends LotmParticle
{
    protected Vec3 size;
    /**
     * One ARGB colour per face, indexed as renderCube lays them out: 0 and 1 are the z = 0 and z =
     * size faces, 2 and 3 the x faces, 4 and 5 the y faces.
     */
    protected int[] tints = new int[6];

    protected boolean hasOutline;
    protected Vec3 outlineScale = new Vec3(1.1, 1.1, 1.1);
    protected int[] outlineTints = new int[6];

    public CubeParticle(Vec3 pos, float lifetime, CompoundTag data, String dimension)
    {
        super(pos, lifetime, data, dimension);

        size = new Vec3(1, 1, 1);

        for(int i = 0; i < 6; i++)
        {
            tints[i] = 0xFFFFFFFF;
            outlineTints[i] = 0xFFFFFFFF;
        }

        hasOutline = false;
    }

    @Override
    public void handle(Tesselator tesselator, PoseStack poseStack, DeltaTracker deltaTracker, Camera camera)
    {
        super.handle(tesselator, poseStack, deltaTracker, camera);
        // Drawn only in the dimension it was made in, as super.handle ages it only there.
        if(!inPlayerDimension()) return;

        Vec3 cam = camera.getPosition();

        poseStack.pushPose();

        // The box's minimum corner sits at pos, not its centre, and vertices are placed relative
        // to the camera.
        poseStack.translate(pos.x - cam.x, pos.y - cam.y, pos.z - cam.z);

        // Shifting to the centre before render means any rotation a subclass applies pivots about
        // the box's middle, and the shift back happens inside that rotated frame.
        poseStack.translate(getSizeX() / 2, getSizeY() / 2, getSizeZ() / 2);

        render(poseStack, camera);

        poseStack.translate(-(getSizeX() / 2), -(getSizeY() / 2), -(getSizeZ() / 2));

        // pose is the live matrix of the top stack entry, so later scale and translate calls
        // change it; vertices already added were transformed when added, so only the outline sees
        // those changes.
        final Matrix4f pose = poseStack.last().pose();

        final BufferBuilder bufferBuilder = tesselator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX_COLOR);

        RenderSystem.setShaderTexture(0, getTexture());
        RenderSystem.enableBlend();

        renderCube(bufferBuilder, pose, getSizeX(), getSizeY(), getSizeZ(), tints);

        if(hasOutline)
        {
            // Outline: an inverted, enlarged cube drawn around the original
            poseStack.scale(-1, -1, -1);

            // After mirroring, translating by minus the size moves the origin to the box's far
            // corner, so the mirrored box covers the same space with its face winding reversed.
            poseStack.translate(-getSizeX(), -getSizeY(), -getSizeZ());

            // Half of the extra length the outline adds on each axis; for size 1 and scale 1.1
            // this is 0.05.
            float xChange = (float) ((getSizeX() * outlineScale.x - getSizeX()) / 2);
            float yChange = (float) ((getSizeY() * outlineScale.y - getSizeY()) / 2);
            float zChange = (float) ((getSizeZ() * outlineScale.z - getSizeZ()) / 2);

            poseStack.scale((float) outlineScale.x, (float) outlineScale.y, (float) outlineScale.z);

            // Traced for size 1 and scale 1.1: a vertex at 0 lands at 1.055 and one at 1 lands at
            // -0.045, so the outline is 1.1 wide around the box.
            poseStack.translate(-xChange, -yChange, -zChange);

            renderCube(bufferBuilder, pose, getSizeX(), getSizeY(), getSizeZ(), outlineTints);
        }


        RenderSystem.setShader(GameRenderer::getPositionTexColorShader);
        // Resets any global shader tint so only the per-vertex tints colour the faces.
        RenderSystem.setShaderColor(1, 1, 1, 1);

        BufferUploader.drawWithShader(bufferBuilder.build());

        RenderSystem.disableBlend();

        poseStack.popPose();

        firstTick = false;
    }

    public Vec3 getSize()
    {
        return size;
    }

    public float getSizeX()
    {
        return (float) size.x;
    }

    public float getSizeY()
    {
        return (float) size.y;
    }

    public float getSizeZ()
    {
        return (float) size.z;
    }

    /**
     * Adds six quads of four vertices each, spanning 0 to size on each axis in the given pose; UVs
     * map the full texture onto every face, and colors must hold at least six entries.
     */
    private static void renderCube(BufferBuilder bufferBuilder, Matrix4f pose, float sizeX, float sizeY, float sizeZ, int[] colors)
    {
        bufferBuilder.addVertex(pose, 0, 0, 0).setUv(0, 1).setColor(colors[0]);
        bufferBuilder.addVertex(pose, 0, sizeY, 0).setUv(0, 0).setColor(colors[0]);
        bufferBuilder.addVertex(pose, sizeX, sizeY, 0).setUv(1, 0).setColor(colors[0]);
        bufferBuilder.addVertex(pose, sizeX, 0, 0).setUv(1, 1).setColor(colors[0]);

        bufferBuilder.addVertex(pose, 0, 0, sizeZ).setUv(0, 1).setColor(colors[1]);
        bufferBuilder.addVertex(pose, sizeX, 0, sizeZ).setUv(1, 1).setColor(colors[1]);
        bufferBuilder.addVertex(pose, sizeX, sizeY, sizeZ).setUv(1, 0).setColor(colors[1]);
        bufferBuilder.addVertex(pose, 0, sizeY, sizeZ).setUv(0, 0).setColor(colors[1]);

        bufferBuilder.addVertex(pose, 0, sizeY, sizeZ).setUv(1, 0).setColor(colors[2]);
        bufferBuilder.addVertex(pose, 0, sizeY, 0).setUv(0, 0).setColor(colors[2]);
        bufferBuilder.addVertex(pose, 0, 0, 0).setUv(0, 1).setColor(colors[2]);
        bufferBuilder.addVertex(pose, 0, 0, sizeZ).setUv(1, 1).setColor(colors[2]);

        bufferBuilder.addVertex(pose, sizeX, 0, sizeZ).setUv(1, 1).setColor(colors[3]);
        bufferBuilder.addVertex(pose, sizeX, 0, 0).setUv(0, 1).setColor(colors[3]);
        bufferBuilder.addVertex(pose, sizeX, sizeY, 0).setUv(0, 0).setColor(colors[3]);
        bufferBuilder.addVertex(pose, sizeX, sizeY, sizeZ).setUv(1, 0).setColor(colors[3]);

        bufferBuilder.addVertex(pose, 0, 0, 0).setUv(0, 1).setColor(colors[4]);
        bufferBuilder.addVertex(pose, sizeX, 0, 0).setUv(0, 0).setColor(colors[4]);
        bufferBuilder.addVertex(pose, sizeX, 0, sizeZ).setUv(1, 0).setColor(colors[4]);
        bufferBuilder.addVertex(pose, 0, 0, sizeZ).setUv(1, 1).setColor(colors[4]);

        bufferBuilder.addVertex(pose, 0, sizeY, 0).setUv(0, 1).setColor(colors[5]);
        bufferBuilder.addVertex(pose, 0, sizeY, sizeZ).setUv(0, 0).setColor(colors[5]);
        bufferBuilder.addVertex(pose, sizeX, sizeY, sizeZ).setUv(1, 0).setColor(colors[5]);
        bufferBuilder.addVertex(pose, sizeX, sizeY, 0).setUv(1, 1).setColor(colors[5]);
    }
}
