/*
 * Builds a custom Sequence registry and the deferred register that fills it with a "none" default
 * and every pathway sequence listed below, all under the "lotm" namespace. The static block reads
 * each INSTANCE, so every listed sequence is built when this class initializes, and a sequence
 * that copies another reads that one's INSTANCE first. register hooks both the registry and its
 * entries onto the mod event bus, and nothing reaches the game until it runs.
 */
package net.ap.lotm.pathway;

import java.util.List;
import java.util.function.Supplier;

import net.ap.lotm.pathway.death.CorpseCollector;
import net.ap.lotm.pathway.death.Death;
import net.ap.lotm.pathway.death.DeathConsul;
import net.ap.lotm.pathway.death.Ferryman;
import net.ap.lotm.pathway.death.Gatekeeper;
import net.ap.lotm.pathway.death.GraveDigger;
import net.ap.lotm.pathway.death.PaleEmperor;
import net.ap.lotm.pathway.death.SpiritGuide;
import net.ap.lotm.pathway.death.SpiritMedium;
import net.ap.lotm.pathway.death.Undying;
import net.ap.lotm.pathway.door.Scribe;
import net.ap.lotm.pathway.door.SecretsSorcerer;
import net.ap.lotm.pathway.door.Traveler;
import net.ap.lotm.pathway.door.TrickMaster;
import net.ap.lotm.pathway.sun.Bard;
import net.ap.lotm.pathway.sun.JusticeMentor;
import net.ap.lotm.pathway.sun.LightSeeker;
import net.ap.lotm.pathway.sun.LightSuppliant;
import net.ap.lotm.pathway.sun.Notary;
import net.ap.lotm.pathway.sun.PriestOfLight;
import net.ap.lotm.pathway.sun.SolarHighPriest;
import net.ap.lotm.pathway.whitetower.Cognizer;
import net.ap.lotm.pathway.whitetower.Detective;
import net.ap.lotm.pathway.whitetower.MysticismMagister;
import net.ap.lotm.pathway.whitetower.Polymath;
import net.ap.lotm.pathway.whitetower.Prophet;
import net.ap.lotm.pathway.whitetower.Reader;
import net.ap.lotm.pathway.whitetower.WisdomAngel;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegistryBuilder;

public class SequenceRegistry {
    public static final ResourceKey<Registry<Sequence>> SEQUENCE_REGISTRY_KEY = ResourceKey.createRegistryKey(LotmHelper.id("sequences"));
    /**
     * sync(true) has NeoForge send this registry's contents to connected clients along with the
     * vanilla ones.
     */
    public static final Registry<Sequence> SEQUENCE_REGISTRY = new RegistryBuilder<>(SEQUENCE_REGISTRY_KEY).sync(true).create();

    /**
     * Entries added here are only queued; they are written into SEQUENCE_REGISTRY once this
     * register is attached to the bus in register.
     */
    public static final DeferredRegister<Sequence> SEQUENCES = DeferredRegister.create(SEQUENCE_REGISTRY, "lotm");

    /**
     * The sequence of an entity that has none: number 10, no abilities.
     */
    public static final DeferredHolder<Sequence, Sequence> NONE = SEQUENCES.register("none", new Sequence.Builder(10).setId("none").setName("None").build());

    static {
        // Each sequence is registered under its own id, so getId() equals its registry key.
        for(Supplier<Sequence> sequence : List.of(
                CorpseCollector.INSTANCE, GraveDigger.INSTANCE, SpiritMedium.INSTANCE, SpiritGuide.INSTANCE, Gatekeeper.INSTANCE,
                Undying.INSTANCE, Ferryman.INSTANCE, DeathConsul.INSTANCE, PaleEmperor.INSTANCE, Death.INSTANCE,
                Bard.INSTANCE, LightSuppliant.INSTANCE, SolarHighPriest.INSTANCE, Notary.INSTANCE, PriestOfLight.INSTANCE,
                JusticeMentor.INSTANCE, LightSeeker.INSTANCE,
                Reader.INSTANCE, Detective.INSTANCE, Polymath.INSTANCE, MysticismMagister.INSTANCE, Prophet.INSTANCE,
                Cognizer.INSTANCE, WisdomAngel.INSTANCE,
                TrickMaster.INSTANCE, Scribe.INSTANCE, Traveler.INSTANCE, SecretsSorcerer.INSTANCE)) {
            // get() runs here, during class initialization, and the same supplier is registered,
            // so the holder hands out that one prebuilt instance. Two sequences with the same id
            // path would clash, since DeferredRegister rejects a repeated name.
            SEQUENCES.register(sequence.get().getId().getPath(), sequence);
        }
    }

    /**
     * Call this once, with the mod event bus, during mod construction.
     */
    public static void register(IEventBus eventBus) {
        // The registry is added in NewRegistryEvent, which NeoForge fires before the register
        // events that fill it.
        eventBus.addListener(NewRegistryEvent.class, event -> event.register(SEQUENCE_REGISTRY));
        SEQUENCES.register(eventBus);
    }
}
