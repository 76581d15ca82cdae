package net.ap.lotm.projectile;

import java.util.HashMap;
import java.util.Map;

import net.ap.lotm.pathway.door.DoorProjectileTypes;
import net.ap.lotm.pathway.sun.SunProjectileTypes;
import net.minecraft.resources.ResourceLocation;

public class LotmProjectileTypeRegistry
{
    private final static Map<ResourceLocation, LotmProjectileType> PROJECTILE_TYPE_REGISTRY = new HashMap<>();

    /**
     * Runs on first use of the class, so a client that has not touched the pathway classes yet
     * still knows every type a packet can name.
     */
    static
    {
        register(SunProjectileTypes.MINIATURE_SUN);
        register(DoorProjectileTypes.ICE);
        register(DoorProjectileTypes.CONCEAL_DOOR);
    }

    public static void register(LotmProjectileType type)
    {
        PROJECTILE_TYPE_REGISTRY.put(type.getId(), type);
    }

    /**
     * Returns null for an unknown id.
     */
    public static LotmProjectileType getProjectileType(ResourceLocation id)
    {
        return PROJECTILE_TYPE_REGISTRY.get(id);
    }
}
