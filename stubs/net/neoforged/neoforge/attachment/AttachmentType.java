// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): a kind of data attached to entities, with its default, saving and death copy.
package net.neoforged.neoforge.attachment;

import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
    private final Function<IAttachmentHolder, T> defaultValueSupplier;
    private final boolean copyOnDeath;

    private AttachmentType(Builder<T> builder) {
        this.defaultValueSupplier = builder.defaultValueSupplier;
        this.copyOnDeath = builder.copyOnDeath;
    }

    public static <S extends Tag, T extends INBTSerializable<S>> Builder<T> serializable(Function<IAttachmentHolder, T> defaultValueConstructor) {
        return new Builder<>(defaultValueConstructor);
    }

    public T create(IAttachmentHolder holder) { return defaultValueSupplier.apply(holder); }
    public boolean copyOnDeath() { return copyOnDeath; }

    /** Writes the value as NBT. */
    @SuppressWarnings("unchecked")
    public Tag write(Object value, HolderLookup.Provider provider) {
        return ((INBTSerializable<Tag>) value).serializeNBT(provider);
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
        private boolean copyOnDeath;

        private Builder(Function<IAttachmentHolder, T> defaultValueSupplier) { this.defaultValueSupplier = defaultValueSupplier; }

        public Builder<T> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }

        public AttachmentType<T> build() { return new AttachmentType<>(this); }
    }
}
