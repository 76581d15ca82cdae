package net.ap.lotm.pathway.sun;

import net.ap.lotm.projectile.LotmProjectileType;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class SunProjectileTypes {
	/**
	 * Stays where it is made for 200 ticks, as long as its "miniature_sun" particle. Everything
	 * within 3 blocks is kept blind, and takes 3 damage every 10 ticks.
	 */
	public static final LotmProjectileType MINIATURE_SUN = new LotmProjectileType(LotmHelper.id("miniature_sun"), 0, 200, 3,
			(projectile, target) -> {
				target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 40, 0));
				if (projectile.getAge() % 10 == 0) {
					target.hurt(projectile.getOwner().damageSources().mobAttack(projectile.getOwner()), 3);
				}
			}, projectile -> {});
}
