/*
 * Defines sequence 7, which copies GraveDigger's sequence and adds one toggle ability. The
 * toggle's first lambda plays effects and, on the server, sends the entity's attachment data to
 * every player. Its second lambda applies short resistance and weakness effects.
 */
package net.ap.lotm.pathway.death;

import java.util.function.Supplier;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.networking.S2C.SyncEntityLotmDataS2CPacket;
import net.ap.lotm.particle.custom.LotmParticle;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.pathway.Sequence;
import net.ap.lotm.pathway.ToggleAbility;
import net.ap.lotm.register.AttachmentRegistry;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.neoforge.network.PacketDistributor;

public class SpiritMedium {
    public static final Ability ZOMBIE_DISGUISE = new ToggleAbility((ability, entity) -> {
        LotmHelper.playAbilitySound(entity.level(), entity.getEyePosition(), SoundEvents.ZOMBIE_CONVERTED_TO_DROWNED);
        // The particle sits halfway up to eye height. For an eye height of 1.62, it appears 0.81
        // blocks above the feet.
        LotmParticle.createInstance(entity.level(), "sun_buff_shockwave", entity.position().add(0, entity.getEyeHeight() / 2, 0), 15, LotmParticle.DataBuilder.builder().includeInt("color", 0xFF004000).build());
        // Only the server serialises the attachment and broadcasts it with the entity id, so that
        // clients receive this entity's current data.
        if (!entity.level().isClientSide) {
            ILotmData data = entity.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);
            PacketDistributor.sendToAllPlayers(new SyncEntityLotmDataS2CPacket(data.serializeNBT(entity.registryAccess()), entity.getId()));
        }
    }, (ability, entity) -> {
        // Each effect lasts 20 ticks, which is one second, at level I. The two false flags make it
        // non-ambient and hide its particles. The effects lapse within a second once this callback
        // stops being invoked.
        entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 20, 0, false, false));
        entity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 20, 0, false, false));
    }, 100, "VVVC", Component.literal("Zombie Disguise"),
            Component.literal("Disguise yourself as a zombie to better endure decay and cold damage!"));

    public static final Supplier<Sequence> INSTANCE =
            new Sequence.Builder(7)
                    .setId("spirit_medium")
                    .setName("Spirit Medium")
                    .setPotionColor(0xFF8FBDB7)
                    .copySequence(GraveDigger.INSTANCE.get())
                    .addAbility(ZOMBIE_DISGUISE)
                    .build();
}
