package net.ap.lotm.event;

import net.ap.lotm.command.LotmCommand;
import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Game bus hooks that drive every living entity's Beyonder data.
 */
@EventBusSubscriber(modid = "lotm")
public class LotmEvents {
    /**
     * Runs on both sides, after the entity's own tick.
     */
    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        if(event.getEntity() instanceof LivingEntity entity) entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).tick();
    }

    /**
     * Puts back the sequence's transient attribute modifiers, which were not saved, and sends a
     * joining player its data: a loaded or respawned one is already initialized, so tick won't.
     */
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if(!(event.getEntity() instanceof LivingEntity entity)) return;
        entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).onJoin();
        entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).gen();
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        event.getEntity().getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).onRespawn();
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        LotmCommand.register(event.getDispatcher());
    }
}
