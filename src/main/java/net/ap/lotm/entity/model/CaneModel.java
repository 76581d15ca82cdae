/*
 * Builds the mesh for the cane entity: two boxes stacked from the ground up, registered under the
 * layer location declared here.
 */
package net.ap.lotm.entity.model;

import net.ap.lotm.util.LotmHelper;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class CaneModel {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(LotmHelper.id("cane"), "main");

    /**
     * A thin staff with a small head on top, 8 pixels tall in all.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition root = meshDefinition.getRoot();

        // Both parts share the offset of 24, so their y values are relative to the ground line.
        // The staff spans y -7 to 0 and the head sits directly on top, from -8 to -7.
        root.addOrReplaceChild("staff", CubeListBuilder.create().texOffs(0, 0).addBox(-0.5F, -7.0F, -0.5F, 1.0F, 7.0F, 1.0F), PartPose.offset(0.0F, 24.0F, 0.0F));
        root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(4, 0).addBox(-1.0F, -8.0F, -1.0F, 2.0F, 1.0F, 2.0F), PartPose.offset(0.0F, 24.0F, 0.0F));

        // The UV space fits 16 x 16 as follows. The 1x7x1 staff at texture offset 0,0 uses u 0 to
        // 4 and v 0 to 8. The 2x1x2 head at 4,0 uses u 4 to 12 and v 0 to 3.
        return LayerDefinition.create(meshDefinition, 16, 16);
    }
}
