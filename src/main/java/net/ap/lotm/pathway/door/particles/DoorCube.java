/*
 * Renders a cube particle that grows in, drifts sideways, tumbles and shrinks out over its
 * lifetime. The optional "color" int sets its tint and the optional "xo" and "zo" doubles in its
 * data tag set the drift. The constructor seeds the tints. Each render call then recomputes the
 * tints, drift, rotation and scale from the elapsed time against maxLifetime.
 */
package net.ap.lotm.pathway.door.particles;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.ap.lotm.particle.EasingTypes;
import net.ap.lotm.particle.custom.CubeParticle;
import net.ap.lotm.particle.custom.LotmParticle;
import net.minecraft.client.Camera;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class DoorCube extends CubeParticle {
    public DoorCube(Vec3 position, float maxLifetime, CompoundTag data, String dimension) {
        super(position, maxLifetime, data, dimension);

        for(int i = 0; i < 6; i++) {
            // A missing color gives 0 here, but render overwrites all six tints before drawing.
            this.tints[i] = data.contains("color", Tag.TAG_INT) ? data.getInt("color") : 0;
            this.outlineTints[i] = 0;
        }

        this.outlineScale = new Vec3(1.2, 1.2, 1.2);
        this.hasOutline = false;
    }

    @Override
    protected void render(PoseStack poseStack, Camera camera) {
        // Missing offsets default to 0, which leaves the cube with no sideways drift on that axis.
        double xo = this.getData().contains("xo", Tag.TAG_DOUBLE) ? this.getData().getDouble("xo") : 0;
        double zo = this.getData().contains("zo", Tag.TAG_DOUBLE) ? this.getData().getDouble("zo") : 0;

        for(int i = 0; i < 6; i++) {
            // Reapplied every frame: with no "color" the face tint is 0xfffff000 rather than the
            // constructor's 0, and the outline tint is fixed at 0xffffffee.
            this.tints[i] = this.getData().contains("color", Tag.TAG_INT) ? this.getData().getInt("color") : 0xfffff000;
            this.outlineTints[i] = 0xffffffee;
        }

        poseStack.translate(-this.getSizeX() / 2f, -this.getSizeY() / 2f, -this.getSizeZ() / 2f);

        float progress = (float) EasingTypes.OUT_SINE.apply(((this.getDeltaTime() / this.maxLifetime) % 1));
        // At progress 1 the drift reaches 15 times the offset, so xo = 0.2 ends 3 units along x;
        // the translation comes before the scale call, so the 0.3 scale does not shrink it.
        poseStack.translate(progress * xo * 15, 0, progress * zo * 15);

        // The same elapsed fraction, eased in, maps to 0 to 360 degrees. The Z axis turns at a
        // quarter of that rate, so the three axes do not move in step.
        float rotation = (float) EasingTypes.IN_SINE.apply(((this.getDeltaTime() / this.maxLifetime) % 1)) * 360f;
        poseStack.mulPose(Axis.YP.rotationDegrees(rotation));
        poseStack.mulPose(Axis.XP.rotationDegrees(rotation));
        poseStack.mulPose(Axis.ZP.rotationDegrees(rotation / 4f));

        float multiplier = 0.3f;

        // Scale envelope that peaks at 0.3: the first eighth of the lifetime grows the cube, the
        // middle holds it and the last eighth shrinks it.
        if(this.getDeltaTime() <= (this.maxLifetime / 8f)) {
            float scale = (float) EasingTypes.OUT_SINE.apply(((this.getDeltaTime() * 8) / this.maxLifetime) % 1) * multiplier;
            poseStack.scale(scale, scale, scale);
        } else if(this.getDeltaTime() >= ((this.maxLifetime / 8) * 7)) {
            // From 7/8 of the lifetime, deltaTime*8/maxLifetime runs from 7 toward 8, so its
            // fractional part runs from 0 toward 1 and the subtraction takes the size from 0.3
            // down toward 0.
            float scale = (float) EasingTypes.IN_SINE.apply(((this.getDeltaTime() * 8) / this.maxLifetime) % 1) * multiplier;
            poseStack.scale(multiplier - scale, multiplier - scale, multiplier - scale);
        } else poseStack.scale(multiplier, multiplier, multiplier);
    }

    @Override
    public ResourceLocation getTexture() {
        return LotmParticle.Textures.TOP_SHADE_8.getTexture();
    }
}
