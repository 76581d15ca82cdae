/*
 * Runs once when the mod loads: NeoForge calls the constructor with the mod event bus, and the
 * constructor hands that bus to five registry classes in turn.
 */
package net.ap.lotm;

import net.ap.lotm.pathway.PathwayRegistry;
import net.ap.lotm.pathway.SequenceRegistry;
import net.ap.lotm.register.AttachmentRegistry;
import net.ap.lotm.register.EntityRegistry;
import net.ap.lotm.register.MobEffectRegistry;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * The mod's entry point: attaches every register to the mod event bus.
 */
@Mod("lotm")
public class LotmMod {
    public LotmMod(IEventBus modEventBus) {
        EntityRegistry.register(modEventBus);
        AttachmentRegistry.register(modEventBus);
        MobEffectRegistry.register(modEventBus);
        SequenceRegistry.register(modEventBus);
        PathwayRegistry.register(modEventBus);
    }
}
