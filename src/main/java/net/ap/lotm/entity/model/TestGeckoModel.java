/*
 * Builds the mesh for the test gecko entity: a body box resting on the ground and a head box in
 * front of it, under the layer location declared here.
 */
package net.ap.lotm.entity.model;

import net.ap.lotm.util.LotmHelper;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class TestGeckoModel {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(LotmHelper.id("test_gecko"), "main");

    /**
     * A body block with a head in front, filling the entity's 1 x 1 box.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition root = meshDefinition.getRoot();

        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-6.0F, -8.0F, -6.0F, 12.0F, 8.0F, 12.0F), PartPose.offset(0.0F, 24.0F, 0.0F));
        // With offset 22 the head spans model y 16 to 22. It sits two pixels above the ground and
        // lower than the body's 16 to 24. Its z range of -10 to -6 meets the body's front face at
        // -6.
        root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 20).addBox(-3.0F, -6.0F, -10.0F, 6.0F, 6.0F, 4.0F), PartPose.offset(0.0F, 22.0F, 0.0F));

        // The UV space fits 64 x 32. The 12x8x12 body at 0,0 uses u 0 to 48 and v 0 to 20. The
        // 6x6x4 head at 0,20 uses u 0 to 20 and v 20 to 30.
        return LayerDefinition.create(meshDefinition, 64, 32);
    }
}
