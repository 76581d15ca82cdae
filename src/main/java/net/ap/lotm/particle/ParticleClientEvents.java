package net.ap.lotm.particle;

import com.mojang.blaze3d.vertex.Tesselator;

import java.util.ArrayList;

import net.ap.lotm.particle.custom.LotmParticle;
import net.ap.lotm.particle.custom.ParticleEmitter;
import net.ap.lotm.projectile.LotmProjectile;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

/**
 * Client hooks: emitters and client projectiles tick with the client, and every LotmParticle is
 * drawn once a frame after the vanilla particles.
 */
@EventBusSubscriber(modid = "lotm", value = Dist.CLIENT)
public class ParticleClientEvents
{
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event)
    {
        // Copies, because emitters and projectiles leave their lists when they end.
        new ArrayList<>(ParticleEmitter.EMITTERS).forEach(ParticleEmitter::tick);
        LotmProjectile.tickAll(true);
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event)
    {
        if(event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        Tesselator tesselator = Tesselator.getInstance();

        // A copy, because handle removes particles whose lifetime ran out.
        for(LotmParticle particle : new ArrayList<>(LotmParticle.LOTM_PARTICLES))
        {
            particle.handle(tesselator, event.getPoseStack(), event.getPartialTick(), event.getCamera());
        }
    }
}
