// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): finds the entity a moving thing would hit.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    /** The nearest entity in the box, other than the shooter, whose slightly inflated box the segment from..to crosses. */
    public static EntityHitResult getEntityHitResult(Level level, Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        EntityHitResult result = null;
        for (Entity entity : level.getEntities(shooter, box, filter)) {
            Optional<Vec3> hit = entity.getBoundingBox().inflate(0.3).clip(from, to);
            if (hit.isPresent() && from.distanceToSqr(hit.get()) < best) {
                best = from.distanceToSqr(hit.get());
                result = new EntityHitResult(entity, hit.get());
            }
        }
        return result;
    }
}
