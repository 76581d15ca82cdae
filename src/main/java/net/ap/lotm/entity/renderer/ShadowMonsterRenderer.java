/*
 * The renderer registered for ShadowMonster. It reports one fixed texture, built by LotmHelper.id,
 * for every instance.
 */
package net.ap.lotm.entity.renderer;

import net.ap.lotm.entity.ShadowMonster;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class ShadowMonsterRenderer extends EntityRenderer<ShadowMonster> {
    public static final ResourceLocation TEXTURE = LotmHelper.id("textures/entity/shadow_monster.png");

    public ShadowMonsterRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(ShadowMonster entity) {
        // The same texture is returned regardless of the entity's state.
        return TEXTURE;
    }
}
