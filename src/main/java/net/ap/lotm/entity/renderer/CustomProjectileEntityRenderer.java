/*
 * The renderer for the fire bullet entity. It supplies one fixed texture path, built by
 * LotmHelper.id, for every bullet.
 */
package net.ap.lotm.entity.renderer;

import net.ap.lotm.entity.CustomProjectileEntity;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class CustomProjectileEntityRenderer extends EntityRenderer<CustomProjectileEntity> {
    public static final ResourceLocation TEXTURE = LotmHelper.id("textures/entity/custom_projectile.png");

    public CustomProjectileEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(CustomProjectileEntity entity) {
        // The texture is returned regardless of the bullet's lifetime, damage or fire ticks.
        return TEXTURE;
    }
}
