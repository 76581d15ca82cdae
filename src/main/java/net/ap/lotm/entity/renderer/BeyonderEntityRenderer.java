/*
 * The renderer registered for BeyonderEntity. It reports one fixed texture, built by
 * LotmHelper.id, for every instance.
 */
package net.ap.lotm.entity.renderer;

import net.ap.lotm.entity.BeyonderEntity;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class BeyonderEntityRenderer extends EntityRenderer<BeyonderEntity> {
    public static final ResourceLocation TEXTURE = LotmHelper.id("textures/entity/beyonder.png");

    public BeyonderEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(BeyonderEntity entity) {
        // The same texture is returned regardless of the entity's state.
        return TEXTURE;
    }
}
