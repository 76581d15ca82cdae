/*
 * Builds the Secrets Sorcerer sequence (number 4) from Traveler's sequence and adds Space
 * Concealment. On the server, that ability surrounds the caster with a 100-block-tall ring of
 * temporary barrier blocks of radius 10. It then spawns a concealment door projectile three blocks
 * behind the look direction.
 */
package net.ap.lotm.pathway.door;

import java.util.function.Supplier;

import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.ActiveAbility;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.projectile.LotmProjectile;
import net.ap.lotm.util.block.TemporaryBlockHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class SecretsSorcerer {
    public static final Ability SPACE_CONCEALMENT = new ActiveAbility((a, entity) -> {
        if (entity.level().isClientSide) return;
        // The ring uses 56 sample angles on a circle about 63 blocks around, so neighbouring
        // samples sit roughly 1.1 blocks apart before snapping.
        int count = 56;
        int radius = 10;
        // Using the centre of the caster's block keeps the ring symmetric around that block.
        Vec3 pos = BlockPos.containing(entity.position()).getCenter();
        // Each pass places one layer, one block higher, for 100 layers starting at the caster's
        // block height.
        for (double y = pos.y; y < pos.y + 100; y++) {
            for (int i = 0; i < count; i++) {
                final double intervalAngle = 2 * Math.PI * i / count;
                double xo = Math.cos(intervalAngle) * radius;
                double zo = Math.sin(intervalAngle) * radius;
                double x = pos.x + xo;
                double z = pos.z + zo;
                // Flooring snaps each sample onto the block grid, so nearby angles can land on the
                // same block position.
                x = Math.floor(x);
                z = Math.floor(z);
                // Each barrier is passed a lifetime of 300 to setTemporaryBlock.
                TemporaryBlockHandler.setTemporaryBlock(entity.level(), Blocks.BARRIER.defaultBlockState(), BlockPos.containing(x, y, z), 300);
            }
        }
        // Place the concealment door behind the caster
        Vec3 lookangle = entity.getLookAngle();
        // The vertical part is dropped but the vector is not renormalised. At 60° pitch the
        // horizontal length is 0.5, so the door lands 1.5 blocks back instead of 3.
        lookangle = new Vec3(lookangle.x, 0, lookangle.z);
        // getPosition(1) is the caster's current position (partial tick 1).
        LotmProjectile.createInstance(DoorProjectileTypes.CONCEAL_DOOR, entity, entity.getPosition(1).add(lookangle.scale(-3)), lookangle);
    }, 100, "ZVVV", Component.literal("Space Concealment"), Component.literal("Conceal the space"));

    /**
     * Traveler.INSTANCE.get() runs while this class initializes.
     */
    public static final Supplier<Sequence> INSTANCE = new Sequence.Builder(4)
            .setId("secrets_sorcerer")
            .setName("Secrets Sorcerer")
            .setPotionColor(0xFF1E2A4A)
            .copySequence(Traveler.INSTANCE.get())
            .addAbility(SPACE_CONCEALMENT)
            .build();
}
