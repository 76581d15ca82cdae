/*
 * Builds the custom Pathway registry when the class loads, with sync(true) so its entries are sent
 * to clients, and hands it to NeoForge through NewRegistryEvent.
 */
package net.ap.lotm.pathway;

import net.ap.lotm.util.LotmHelper;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegistryBuilder;

public class PathwayRegistry {
    public static final ResourceKey<Registry<Pathway>> PATHWAY_REGISTRY_KEY = ResourceKey.createRegistryKey(LotmHelper.id("pathways"));
    public static final Registry<Pathway> PATHWAY_REGISTRY = new RegistryBuilder<>(PATHWAY_REGISTRY_KEY).sync(true).create();

    /**
     * Call this once, with the mod event bus, during mod construction.
     */
    public static void register(IEventBus eventBus) {
        // event.register adds the registry that was already built; NewRegistryEvent fires on the
        // mod bus.
        eventBus.addListener(NewRegistryEvent.class, event -> event.register(PATHWAY_REGISTRY));
    }
}
