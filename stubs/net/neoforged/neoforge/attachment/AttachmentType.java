// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a kind of data attached to entities, with its default, saving and death copy.
package net.neoforged.neoforge.attachment;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
    private final Function<IAttachmentHolder, T> defaultValueSupplier;
    private final boolean serializable, copyOnDeath;

    private AttachmentType(Builder<T> builder) {
        this.defaultValueSupplier = builder.defaultValueSupplier;
        this.serializable = builder.serializable;
        this.copyOnDeath = builder.copyOnDeath;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) { return new Builder<>(holder -> defaultValueSupplier.get()); }
    public static <T> Builder<T> builder(Function<IAttachmentHolder, T> defaultValueConstructor) { return new Builder<>(defaultValueConstructor); }

    public static <S extends Tag, T extends INBTSerializable<S>> Builder<T> serializable(Function<IAttachmentHolder, T> defaultValueConstructor) {
        Builder<T> builder = new Builder<>(defaultValueConstructor);
        builder.serializable = true;
        return builder;
    }

    public T create(IAttachmentHolder holder) { return defaultValueSupplier.apply(holder); }
    public boolean copyOnDeath() { return copyOnDeath; }

    /** Writes a serializable value as NBT, or null if this type is not saved. */
    @SuppressWarnings("unchecked")
    public Tag write(Object value, HolderLookup.Provider provider) {
        return serializable ? ((INBTSerializable<Tag>) value).serializeNBT(provider) : null;
    }

    /** Makes a fresh value for the holder and reads the saved NBT into it. */
    @SuppressWarnings("unchecked")
    public T read(IAttachmentHolder holder, Tag tag, HolderLookup.Provider provider) {
        T value = create(holder);
        ((INBTSerializable<Tag>) value).deserializeNBT(provider, tag);
        return value;
    }

    public static class Builder<T> {
        private final Function<IAttachmentHolder, T> defaultValueSupplier;
        private boolean serializable, copyOnDeath;

        private Builder(Function<IAttachmentHolder, T> defaultValueSupplier) { this.defaultValueSupplier = defaultValueSupplier; }

        public Builder<T> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }

        public AttachmentType<T> build() { return new AttachmentType<>(this); }
    }
}
