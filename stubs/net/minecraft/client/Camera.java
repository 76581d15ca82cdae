// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the view point, placed at the player's eyes each frame.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.ZERO;

    public void setup(Entity entity, float partialTick) {
        position = entity.getEyePosition(partialTick);
    }

    public Vec3 getPosition() {
        return position;
    }
}
