// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the keys of the vanilla damage types, and their values for the damage type registry.
package net.minecraft.world.damagesource;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    ResourceKey<DamageType> ON_FIRE = key("on_fire");
    ResourceKey<DamageType> GENERIC = key("generic");
    ResourceKey<DamageType> WITHER = key("wither");
    ResourceKey<DamageType> FREEZE = key("freeze");
    ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    ResourceKey<DamageType> THROWN = key("thrown");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
    }

    /** Adds the vanilla types the registry does not have yet. */
    static void bootstrap(Registry<DamageType> registry) {
        Map.of(ON_FIRE, new DamageType("onFire", 0.0F), GENERIC, new DamageType("generic", 0.0F), MOB_ATTACK, new DamageType("mob", 0.1F),
                THROWN, new DamageType("thrown", 0.1F), WITHER, new DamageType("wither", 0.0F), FREEZE, new DamageType("freeze", 0.0F)).forEach((key, type) -> {
            if (!registry.containsKey(key.location())) Registry.register(registry, key.location(), type);
        });
    }
}
