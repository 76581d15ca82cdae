package net.ap.lotm.pathway.door;

import net.ap.lotm.particle.ParticleGroup;
import net.ap.lotm.particle.custom.LotmParticle;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec3;

/**
 * Particle groups of the door pathway, made of door cubes. The door frames stand in the XY plane,
 * so spawned with an entity they face the way it faces.
 */
public class DoorParticleGroups {
    /**
     * A door frame whose bottom is 1 below the spawn point.
     */
    public static final ParticleGroup DOOR_PARTICLE = door(1.2, 2.2, -1, 40, 0xFF6A3FB5);

    public static final ParticleGroup BLINK_DOOR_PARTICLE = new ParticleGroup()
            .ring("door_cube", 10, 0.3, 0, 0.06, 20, 0xFF9C7BE0);

    public static final ParticleGroup ELECTRICITY_DOOR_PARTICLE = door(0.8, 1.2, -0.6, 10, 0xFF80E0FF)
            .ring("door_cube", 6, 0.2, 0, 0.08, 10, 0xFFFFFFFF);

    public static final ParticleGroup DOOR_GAS_CLOUD = new ParticleGroup()
            .ring("door_cube", 8, 0.5, -1, 0.2, 60, 0xFF8A9A8A)
            .ring("door_cube", 8, 0.5, -0.5, 0.2, 60, 0xFF8A9A8A)
            .ring("door_cube", 8, 0.5, 0, 0.2, 60, 0xFF8A9A8A);

    public static final ParticleGroup DOOR_FIRE_CIRCLE = new ParticleGroup()
            .ring("door_cube", 16, 3, 0.2, 0.02, 30, 0xFFFF6A00);

    public static final ParticleGroup CURTAIN_BLACK_SMOKE = new ParticleGroup()
            .ring("door_cube", 12, 1.5, 0.3, 0.05, 60, 0xFF101010)
            .ring("door_cube", 12, 1.5, 1.0, 0.05, 60, 0xFF101010)
            .ring("door_cube", 12, 1.5, 1.7, 0.05, 60, 0xFF101010);

    /**
     * The space concealment door, standing on the ground for the concealment's 300 ticks.
     */
    static final ParticleGroup CONCEAL_DOOR = door(1.4, 2.6, 0, 300, 0xFF3A2A5A);

    /**
     * Cubes 0.3 apart along both posts and the lintel of a door, centred on x = 0.
     */
    private static ParticleGroup door(double width, double height, double bottom, int lifetime, int color) {
        ParticleGroup group = new ParticleGroup();
        CompoundTag data = LotmParticle.DataBuilder.builder().includeInt("color", color).build();
        for (double y = 0; y < height; y += 0.3) {
            group.add("door_cube", new Vec3(-width / 2, bottom + y, 0), lifetime, data);
            group.add("door_cube", new Vec3(width / 2, bottom + y, 0), lifetime, data);
        }
        for (double x = -width / 2 + 0.3; x < width / 2; x += 0.3) {
            group.add("door_cube", new Vec3(x, bottom + height, 0), lifetime, data);
        }
        return group;
    }
}
