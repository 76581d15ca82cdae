package net.ap.lotm.pathway.door;

import net.ap.lotm.particle.ParticleGroupInstance;
import net.ap.lotm.particle.custom.LotmParticle;
import net.ap.lotm.projectile.LotmProjectileType;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class DoorProjectileTypes {
    /**
     * Flies 1.2 blocks a tick for up to 40 ticks. The first living entity within 1 block takes 6
     * damage and Slowness III for 100 ticks, and the shot ends. Clients trail pale blue door cubes.
     */
    public static final LotmProjectileType ICE = new LotmProjectileType(LotmHelper.id("ice"), 1.2f, 40, 1,
            (projectile, target) -> {
                target.hurt(projectile.getOwner().damageSources().mobAttack(projectile.getOwner()), 6);
                target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 2));
                projectile.discard();
            }, projectile -> {
                if (projectile.getLevel().isClientSide) {
                    LotmParticle.createInstanceClient(projectile.getLevel(), "door_cube", projectile.getPosition(), 10,
                            LotmParticle.DataBuilder.builder().includeInt("color", 0xFFA0E8FF).build());
                }
            });

    /**
     * Stays behind the caster for the concealment's 300 ticks and hits nothing; the server shows
     * it once as a door of cubes that lasts as long.
     */
    public static final LotmProjectileType CONCEAL_DOOR = new LotmProjectileType(LotmHelper.id("conceal_door"), 0, 300, 0,
            (projectile, target) -> {}, projectile -> {
                if (!projectile.getLevel().isClientSide && projectile.getAge() == 0) {
                    ParticleGroupInstance.createInstance(DoorParticleGroups.CONCEAL_DOOR, projectile.getPosition(), projectile.getOwner());
                }
            });
}
