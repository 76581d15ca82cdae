package net.ap.lotm.particle;

import java.util.ArrayList;
import java.util.List;

import net.ap.lotm.particle.custom.LotmParticle;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec3;

/**
 * A fixed set of registered particles, each with an offset from the point the group is spawned
 * at. Spawned with ParticleGroupInstance.createInstance.
 */
public class ParticleGroup
{
    public record Part(String id, Vec3 offset, int lifetime, CompoundTag data) {}

    private final List<Part> parts = new ArrayList<>();

    public ParticleGroup add(String id, Vec3 offset, int lifetime, CompoundTag data)
    {
        parts.add(new Part(id, offset, lifetime, data));

        return this;
    }

    /**
     * count particles evenly spaced on a flat circle at height y. Each one's data gets "color" and
     * an outward "xo"/"zo" of length drift, which the cube particles drift along.
     */
    public ParticleGroup ring(String id, int count, double radius, double y, double drift, int lifetime, int color)
    {
        for(int i = 0; i < count; i++)
        {
            double angle = (2 * Math.PI * i) / count;
            double cos = Math.cos(angle), sin = Math.sin(angle);

            add(id, new Vec3(cos * radius, y, sin * radius), lifetime, LotmParticle.DataBuilder.builder()
                    .includeInt("color", color).includeDouble("xo", cos * drift).includeDouble("zo", sin * drift).build());
        }

        return this;
    }

    public List<Part> getParts()
    {
        return parts;
    }
}
