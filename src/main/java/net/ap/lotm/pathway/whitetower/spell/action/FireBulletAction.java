/*
 * Spell step that spawns a burning projectile at the shared origin along the shared rotation, with
 * damage scaled by the caster's sequence and power. It consumes two one-shot values from the data,
 * accelerate and rideProjectile, so they affect only the first bullet fired after them. It then
 * plays a sound at the origin and attaches a particle emitter to the projectile.
 */
package net.ap.lotm.pathway.whitetower.spell.action;

import net.ap.lotm.entity.CustomProjectileEntity;
import net.ap.lotm.particle.custom.LotmParticle;
import net.ap.lotm.particle.custom.ParticleEmitter;
import net.ap.lotm.pathway.whitetower.spell.SpellAction;
import net.ap.lotm.pathway.whitetower.spell.SpellExecutionData;
import net.ap.lotm.register.EntityRegistry;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class FireBulletAction implements SpellAction {
    public static final ResourceLocation FIRE_BULLET_TEXTURE = LotmHelper.id("textures/pathway/white_tower/fire_bullet.png");

    @Override
    public String id() {
        return "fire_bullet";
    }

    @Override
    public String name() {
        return "Fire Bullet";
    }

    @Override
    public String description() {
        return "Shoot a bullet of fire that sets entities on fire!";
    }

    @Override
    public ResourceLocation icon() {
        return FIRE_BULLET_TEXTURE;
    }

    @Override
    public int cooldownModifier() {
        return 6;
    }

    @Override
    public void activate(LivingEntity caster, SpellExecutionData data) {
        // Caster movement, subtracted from the projectile velocity below.
        Vec3 motion = caster.getKnownMovement();

        float velocity = 0.6f;
        if (data.accelerate > 0) {
            velocity += data.accelerate;
            // Reset so the bonus applies to this bullet only.
            data.accelerate = 0;
        }
        CustomProjectileEntity projectile = EntityRegistry.CUSTOM_PROJECTILE.get().create(caster.level());
        projectile.setPos(data.pos);
        projectile.setOwner(caster);
        // Rotation x is pitch and y is yaw; the last argument of zero gives no random spread.
        projectile.shootFromRotation(caster, data.rotation.x, data.rotation.y, 0.0F, velocity, 0.0F);
        // Removes the caster's motion, leaving out the vertical part while the caster is on the
        // ground, which is the same split vanilla shootFromRotation uses when it adds shooter
        // motion, so the bullet's speed does not depend on how the caster was moving.
        projectile.setDeltaMovement(projectile.getDeltaMovement().subtract(motion.x, caster.onGround() ? 0 : motion.y, motion.z));
        projectile.lifetime = 80;
        // e.g. sequence 3 with power 2 gives 10 + 2 * 8 + 1 * 4 = 30.
        projectile.damage = data.scale(caster, 5, 10, 8, 4);
        projectile.fireTicks = 60;
        caster.level().addFreshEntity(projectile);

        // Riding starts only after the projectile has been added to the level; the flag is cleared
        // so later bullets are not ridden.
        if (data.rideProjectile) {
            caster.startRiding(projectile, true);
            data.rideProjectile = false;
        }

        LotmHelper.playAbilitySound(caster.level(), data.pos, SoundEvents.FIRE_EXTINGUISH);

        ParticleEmitter.createInstance(caster.level(), "fire_bullet", projectile.position(), 100, LotmParticle.DataBuilder.builder()
                        .includeEntity(projectile)
                        .build()
        );
    }
}
