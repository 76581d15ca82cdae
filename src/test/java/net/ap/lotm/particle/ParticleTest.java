/*
 * Particle drawing tests. Each one runs client frames and reads back the meshes and textures
 * captured by BufferUploader, using centre to find the average position of the drawn vertices.
 */
package net.ap.lotm.particle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.MeshData;
import net.ap.lotm.PlayerTest;
import net.ap.lotm.particle.custom.LotmParticleRegistry;
import net.minecraft.nbt.CompoundTag;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ParticleTest extends PlayerTest {
    @Test
    void bardSongDrawsItsCubesAroundTheEyes() {
        // The bard song draws eight meshes, all with one texture, whose vertices average less than
        // one unit from the origin.
        play("/lotm sequence lotm:bard", "sneak on", "V", "V", "V", "V", "tick 1", "frame");
        assertEquals(8, BufferUploader.DRAWN.size());
        assertTrue(BufferUploader.TEXTURES.stream().allMatch(t -> t.equals("lotm:textures/particle/custom/top_shade_8.png")), BufferUploader.TEXTURES.toString());
        assertTrue(centre().length() < 1, centre().toString());
        // frames without ticks do not age the cubes; 20 ticks end them
        play("frame", "frame", "tick 20", "frame", "frame");
        assertEquals(0, BufferUploader.DRAWN.size());
    }

    @Test
    void particleOfAnotherDimensionIsNotDrawn() {
        // The particle is made for the nether while the player is in the overworld, so the frame
        // draws nothing.
        LotmParticleRegistry.create("bard", player().getEyePosition(), 20, new CompoundTag(), "minecraft:the_nether");
        play("frame");
        assertEquals(0, BufferUploader.DRAWN.size());
    }

    @Test
    void eyeOfDeathMarkFollowsTheEyes() {
        play("/lotm sequence lotm:grave_digger", "V", "V", "V", "V", "frame");
        // The mark sits 2 units along the view: at z +2 at first, and at x -2 after a 90-degree
        // turn.
        assertEquals(new Vector3f(0, 0, 2), centre().round());
        play("turn 90 0", "frame");
        assertEquals(new Vector3f(-2, 0, 0), centre().round());
    }

    private Vector3f centre() {
        // Sums every vertex position across all drawn meshes, then divides by the total vertex
        // count.
        Vector3f sum = new Vector3f();
        BufferUploader.DRAWN.stream().map(MeshData::vertices).flatMap(List::stream).forEach(v -> sum.add(v.pos));
        return sum.div(BufferUploader.drawnVertices());
    }
}
