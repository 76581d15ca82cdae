package net.ap.lotm.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class LotmHelper {

    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("lotm", path);
    }

    /**
     * Plays at full volume and normal pitch for everyone near the position. The player argument
     * of playSound is null, so on the client side nothing is heard.
     */
    public static void playAbilitySound(Level level, Vec3 pos, SoundEvent sound) {
        playAbilitySound(level, pos, sound, 1);
    }

    /**
     * The last argument is the pitch; callers pass 2, the highest pitch a sound plays at.
     */
    public static void playAbilitySound(Level level, Vec3 pos, SoundEvent sound, float pitch) {
        level.playSound(null, pos.x, pos.y, pos.z, sound, SoundSource.PLAYERS, 1f, pitch);
    }

    /**
     * A cube reaching radius blocks from the position on every axis.
     */
    public static AABB boxOf(Vec3 pos, double radius) {
        return new AABB(pos, pos).inflate(radius);
    }

    /**
     * Blends each ARGB channel on its own: delta 0 gives from, delta 1 gives to.
     */
    public static int lerpColor(int from, int to, float delta) {
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xFF;
            int b = (to >>> shift) & 0xFF;
            color |= (Math.round(a + (b - a) * delta) & 0xFF) << shift;
        }
        return color;
    }
}
