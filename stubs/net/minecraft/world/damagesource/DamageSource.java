// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): one instance of damage: its type and the entity to blame.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, Entity entity) { this(type, entity, entity); }
    public DamageSource(Holder<DamageType> type) { this(type, null, null); }
    public String getMsgId() { return type.value().msgId(); }
    public boolean is(ResourceKey<DamageType> key) { return type.is(key.location()); }

    /** The entity to blame, as the shooter of an arrow. */
    public Entity getEntity() { return causingEntity; }

    @Override
    public String toString() { return "DamageSource (" + getMsgId() + ")"; }
}
