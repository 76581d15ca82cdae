/*
 * A single test that, in a started game, checks the mod's registrations: the sequence count,
 * entity types, mob effects, the data attachment, network handler and key mapping counts, and the
 * overlay layer.
 */
package net.ap.lotm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import net.ap.lotm.pathway.SequenceRegistry;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadTest extends PlayerTest {
    @Test
    void modRegistersEverything() {
        // Counts only sequences whose own id equals the key they were registered under, so a
        // sequence registered under a different name brings the count below 29.
        assertEquals(29, SequenceRegistry.SEQUENCE_REGISTRY.stream().filter(s -> s.getId().equals(SequenceRegistry.SEQUENCE_REGISTRY.getKey(s))).count());
        assertTrue(Stream.of("beyonder", "shadow_monster", "custom_projectile", "cane", "test_gecko_entity").allMatch(id -> BuiltInRegistries.ENTITY_TYPE.containsKey(LotmHelper.id(id))));
        assertTrue(Stream.of("anti_motion", "anti_heal", "luck", "misfortune", "sun_amplification", "sun_nullification").allMatch(id -> BuiltInRegistries.MOB_EFFECT.containsKey(LotmHelper.id(id))));
        assertTrue(NeoForgeRegistries.ATTACHMENT_TYPES.containsKey(LotmHelper.id("lotm_data")));
        // Expects five server-side payload handlers, nine client-side handlers and seven key
        // mappings. Adding or removing a packet or a key changes these numbers.
        assertEquals(List.of(5, 9, 7), List.of(PayloadRegistrar.SERVER_HANDLERS.size(), PayloadRegistrar.CLIENT_HANDLERS.size(), RegisterKeyMappingsEvent.MAPPINGS.size()));
        assertTrue(RegisterGuiLayersEvent.LAYERS.containsKey(LotmHelper.id("overlay")));
    }
}
