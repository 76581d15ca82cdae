/*
 * Combat rule tests for wisdom, parry, extra damage against undead, and the corpse collector's
 * resistances. Zombies and villagers are spawned in front of the player, and health is checked
 * after set ticks or after direct hurt calls.
 */
package net.ap.lotm.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.stream.Stream;

import net.ap.lotm.PlayerTest;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

class CombatRulesTest extends PlayerTest {
    @Test
    void wisdomAvoidsBlowsOnlyWhileActive() {
        // V C C V turns wisdom on: at tick 95 the player is still at 20 with a zombie next to
        // them, and 40 ticks later wisdom has ended and blows have taken health to 14.
        play("/lotm sequence lotm:wisdom_angel", "spawn minecraft:zombie 1", "V", "C", "C", "V", "tick 95");
        assertEquals(20f, player().getHealth());
        play("tick 40");
        assertEquals(14f, player().getHealth());
    }

    @Test
    void parryAvoidsNextAttackAndStrikesBack() {
        play("/lotm sequence lotm:wisdom_angel");
        LivingEntity zombie = (LivingEntity) spawn("minecraft:zombie 1");
        // V C V V sets up a parry: after 3 ticks the player is unhurt and the first zombie has
        // lost 1. Seven ticks later the parry is used up and a blow brings the player to 17.
        play("spawn minecraft:zombie 3", "V", "C", "V", "V", "tick 3");
        assertEquals(List.of(20f, 19f), List.of(player().getHealth(), zombie.getHealth()));
        play("tick 7");
        assertEquals(17f, player().getHealth());
    }

    @Test
    void cleaveAndEyeOfDeathAddMoreAgainstUndead() {
        // Without a sequence, each hit of 4 leaves both targets at 16. The solar high priest's Z X
        // X X raises damage to 8 against the zombie and 6 against the villager. The grave digger's
        // eye of death raises it to 5 against the zombie only.
        assertEquals(List.of(16f, 16f), hitZombieAndVillager());
        play("/lotm sequence lotm:solar_high_priest", "Z", "X", "X", "X");
        assertEquals(List.of(12f, 14f), hitZombieAndVillager());
        play("/lotm sequence lotm:grave_digger", "V", "V", "V", "V");
        assertEquals(List.of(15f, 16f), hitZombieAndVillager());
    }

    private List<Float> hitZombieAndVillager() {
        // New targets are spawned on each call, so hits from an earlier call do not carry over.
        return Stream.of(spawn("minecraft:zombie 9"), spawn("minecraft:villager 9")).map(e -> {
            LivingEntity living = (LivingEntity) e;
            living.hurt(player().damageSources().mobAttack(player()), 4);
            return living.getHealth();
        }).toList();
    }

    @Test
    void corpseCollectorResistsDecayAndIsIgnoredByUndead() {
        play("/lotm sequence lotm:corpse_collector");
        Zombie zombie = (Zombie) spawn("minecraft:zombie 1");
        play("tick 40");
        // Wither and freeze damage are ignored and the zombie takes no target after 40 ticks, but
        // generic damage still takes 3.
        player().hurt(player().damageSources().source(DamageTypes.WITHER), 3);
        player().hurt(player().damageSources().source(DamageTypes.FREEZE), 3);
        assertNull(zombie.getTarget());
        assertEquals(20f, player().getHealth());
        player().hurt(player().damageSources().generic(), 3);
        assertEquals(17f, player().getHealth());
    }
}
