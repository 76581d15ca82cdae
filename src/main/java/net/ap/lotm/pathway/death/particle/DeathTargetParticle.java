package net.ap.lotm.pathway.death.particle;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.math.Axis;

import net.ap.lotm.particle.EasingTypes;
import net.ap.lotm.particle.custom.CubeParticle;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

/**
 * Flat diamond mark that stays two blocks in front of the caster's eyes (the "entity" in the
 * data) and faces where the caster looks. Without a loaded entity it stays where it was made.
 */
public class DeathTargetParticle extends CubeParticle {
    public DeathTargetParticle(Vec3 pos, float lifetime, CompoundTag data, String dimension) {
        super(pos, lifetime, data, dimension);

        for (int i = 0; i < 6; i++) {
            tints[i] = 0xCC101010; // DEATH BLACK
            outlineTints[i] = 0xFFB00000;
        }

        outlineScale = new Vec3(1.3, 1.3, 1.3);
        hasOutline = true;
    }

    @Override
    public void handle(Tesselator tesselator, PoseStack poseStack, DeltaTracker deltaTracker, Camera camera) {
        // Moved before drawing, so the mark never lags a frame behind the eyes.
        followEntityEyes(0, 0, 0, 2);

        super.handle(tesselator, poseStack, deltaTracker, camera);
    }

    @Override
    protected void render(PoseStack stack, Camera camera) {
        // Centres the cube on pos so it turns about its middle.
        stack.translate(-this.getSizeX() / 2f, -this.getSizeY() / 2f, -this.getSizeZ() / 2f);

        rotateWithEntity(stack);
        stack.mulPose(Axis.ZP.rotationDegrees(45));

        // Pops in over the first quarter of the lifetime, then holds.
        float scale = (float) EasingTypes.OUT_ELASTIC.apply(Math.min(1, (this.getDeltaTime() * 4) / this.maxLifetime)) * 0.25f;
        stack.scale(scale, scale, scale / 4);
    }

    @Override
    public ResourceLocation getTexture() {
        return Textures.OUT_SHADE_8.getTexture();
    }
}
