// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): an entity type: its factory, size and flags, and the vanilla types the mod uses.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F));
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<ZombieVillager> ZOMBIE_VILLAGER = register("zombie_villager", Builder.of(ZombieVillager::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<Villager> VILLAGER = register("villager", Builder.of(Villager::new, MobCategory.MISC).sized(0.6F, 1.95F));
    public static final EntityType<Chicken> CHICKEN = register("chicken", Builder.of(Chicken::new, MobCategory.CREATURE).sized(0.4F, 0.7F));

    private final EntityFactory<T> factory;
    private final float width, height;
    private final String descriptionId;

    private EntityType(Builder<T> builder, String id) {
        this.factory = builder.factory;
        this.width = builder.width;
        this.height = builder.height;
        this.descriptionId = "entity." + id.replace(':', '.');
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), builder.build(name));
    }

    /** A new entity of this type in the level, or null if the type cannot be made (players). */
    public T create(Level level) { return factory.create(this, level); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public float getEyeHeight() { return height * 0.85F; }
    public boolean is(TagKey<EntityType<?>> tag) { return tag.equals(EntityTypeTags.UNDEAD) && (this == ZOMBIE || this == ZOMBIE_VILLAGER); }

    /** The registry path, as "zombie" or "beyonder". */
    public String toShortString() {
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return key == null ? descriptionId : key.getPath();
    }

    @Override
    public String toString() { return descriptionId; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public static <T extends Entity> Builder<T> createNothing(MobCategory category) { return new Builder<>((type, level) -> null); }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Only how far away clients see the entity; one world here, so it changes nothing. */
        public Builder<T> clientTrackingRange(int range) { return this; }

        /** Only how often the entity is resent to clients; the stand-in syncs every tick. */
        public Builder<T> updateInterval(int interval) { return this; }
        public EntityType<T> build(String id) { return new EntityType<>(this, id); }
    }
}
