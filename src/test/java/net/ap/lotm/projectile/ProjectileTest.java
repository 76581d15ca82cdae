package net.ap.lotm.projectile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.ap.lotm.PlayerTest;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class ProjectileTest extends PlayerTest {
    @Test
    void miniatureSunBlindsAndHurtsForItsLife() {
        play("/lotm sequence lotm:light_suppliant");
        LivingEntity zombie = (LivingEntity) spawn("minecraft:zombie");
        play("Z", "Z", "X", "X", "tick 1");
        assertTrue(zombie.hasEffect(MobEffects.BLINDNESS));
        play("tick 40");
        assertEquals(5f, zombie.getHealth());
        play("tick 160");
        LivingEntity late = (LivingEntity) spawn("minecraft:zombie");
        play("tick 20");
        assertEquals(20f, late.getHealth());
    }

    @Test
    void iceShotHurtsAndSlows() {
        play("/lotm sequence lotm:trick_master");
        LivingEntity zombie = (LivingEntity) spawn("minecraft:zombie 6");
        play("V", "V", "C", "C", "tick 6");
        assertEquals(14f, zombie.getHealth());
        assertEquals(2, zombie.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
    }

    @Test
    void fireBulletSpellHitsAndBurns() {
        LivingEntity zombie = fireBulletAtZombie(6, 70);
        // 10 from the bullet, then 1 a second for its 60 burning ticks
        assertEquals(7f, zombie.getHealth());
    }

    @Test
    void fireBulletHitsAMobThatWalksOntoIt() {
        // the zombie walks toward the player; at this distance its box steps over the bullet between two ticks
        assertTrue(fireBulletAtZombie(4, 30).getHealth() < 20f);
    }

    /** A Mysticism Magister casts a fire bullet spell at a zombie that far ahead, then lets the ticks pass. */
    private LivingEntity fireBulletAtZombie(int distance, int ticks) {
        play("/lotm sequence lotm:mysticism_magister");
        data(player()).addCustomSpell("Bullet", "", "XXXX", "fire_bullet", 120);
        LivingEntity zombie = (LivingEntity) spawn("minecraft:zombie " + distance);
        play("X", "X", "X", "X", "tick " + ticks);
        return zombie;
    }
}
