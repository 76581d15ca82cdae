/*
 * Client-side emitter that fires once: it looks up an entity by the integer id stored under
 * "entity" in its data tag. If the id, client level and entity all exist, it spawns 50 "bard"
 * particles at the emitter position with random spread; the entity only supplies the random
 * source.
 */
package net.ap.lotm.pathway.whitetower.particles;

import net.ap.lotm.particle.custom.LotmParticle;
import net.ap.lotm.particle.custom.ParticleEmitter;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class FireCubeExplosionParticleEmitter extends ParticleEmitter {

    public FireCubeExplosionParticleEmitter(Vec3 pos, float lifetime, CompoundTag tag, String dimension) {
        super(pos, lifetime, tag, dimension);
        this.type = EmitType.INSTANT;
    }

    @Override
    public void emit() {
        if(!data.contains("entity", Tag.TAG_INT)) return;

        if(Minecraft.getInstance().level == null) return;
        Entity entity = Minecraft.getInstance().level.getEntity(data.getInt("entity"));
        if(entity == null) return;

        for(int i = 0; i < 50; i++) {
            // 1 - 2f maps nextFloat's [0,1) onto (-1,1]; halving gives horizontal offsets in
            // (-0.5,0.5], while dividing by 5 below keeps vertical offsets in (-0.2,0.2], a flat
            // spread.
            double xo = (1 - entity.getRandom().nextFloat() * 2);
            xo /= 2;

            double zo = (1 - entity.getRandom().nextFloat() * 2);
            zo /= 2;

            double yo = (1 - entity.getRandom().nextFloat() * 2);
            yo /= 5;
            LotmParticle.createInstanceClient(getLevel(), "bard", pos, 20, LotmParticle.DataBuilder.builder().includeInt("color", 0xFFFFFF00).includeInt("outline_color", 0xFFFFAA00).includeDouble("xo",  xo).includeDouble("zo", zo).includeDouble("yo", yo).includeBoolean("shade", false).build());
        }
    }
}
