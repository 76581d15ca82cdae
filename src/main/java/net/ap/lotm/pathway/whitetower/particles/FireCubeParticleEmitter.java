/*
 * Client-side emitter in burst mode with a spawn interval of 2. Each time emit runs, it finds the
 * entity whose id is stored under "entity", calls followEntity with zero offsets and spawns one
 * "bard" particle at the emitter position.
 */
package net.ap.lotm.pathway.whitetower.particles;

import net.ap.lotm.particle.custom.LotmParticle;
import net.ap.lotm.particle.custom.ParticleEmitter;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class FireCubeParticleEmitter extends ParticleEmitter {

    public FireCubeParticleEmitter(Vec3 pos, float lifetime, CompoundTag tag, String dimension) {
        super(pos, lifetime, tag, dimension);
        this.spawnInterval = 2;
        this.type = EmitType.BURST;
    }

    @Override
    public void emit() {
        if(!data.contains("entity", Tag.TAG_INT)) return;

        if(Minecraft.getInstance().level == null) return;
        Entity entity = Minecraft.getInstance().level.getEntity(data.getInt("entity"));
        if(entity == null) return;

        // Runs before pos is read, so the particle uses whatever position followEntity leaves.
        followEntity(0, 0, 0);

        // Each offset lies in [0, 0.1) and is never negative, unlike the symmetric spread of the
        // explosion emitter.
        double xo = entity.getRandom().nextFloat() / 10;
        double zo = entity.getRandom().nextFloat() / 10;
        double yo = entity.getRandom().nextFloat() / 10;
        LotmParticle.createInstanceClient(getLevel(), "bard", pos, 20, LotmParticle.DataBuilder.builder().includeInt("color", 0xFFFFFF00).includeInt("outline_color", 0xFFFFAA00).includeDouble("xo",  xo).includeDouble("zo", zo).includeDouble("yo", yo).includeBoolean("shade", false).build());

    }
}
