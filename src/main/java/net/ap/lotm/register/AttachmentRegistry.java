package net.ap.lotm.register;

import java.util.function.Supplier;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.data.LotmData;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class AttachmentRegistry {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "lotm");

    /**
     * Saved with the entity and copied to the new player on death, so the sequence survives a
     * respawn. Only living entities are given this data.
     */
    public static final Supplier<AttachmentType<ILotmData>> LOTM_DATA_ATTACHMENT =
            ATTACHMENT_TYPES.register("lotm_data", () -> AttachmentType.serializable(holder -> (ILotmData) new LotmData((LivingEntity) holder))
                    .copyOnDeath().build());

    /**
     * Call this once, with the mod event bus, during mod construction.
     */
    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }
}
