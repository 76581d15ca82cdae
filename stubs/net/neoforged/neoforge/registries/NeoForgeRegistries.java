// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): NeoForge's own registries.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.attachment.AttachmentType;

public class NeoForgeRegistries {
    /**
     * Added to the root registry as soon as this class loads, not through NewRegistryEvent as in
     * NeoForge.
     */
    public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES =
            Registry.register(BuiltInRegistries.REGISTRY, Keys.ATTACHMENT_TYPES.location(), new RegistryBuilder<>(Keys.ATTACHMENT_TYPES).create());

    public static final class Keys {
        public static final ResourceKey<Registry<AttachmentType<?>>> ATTACHMENT_TYPES =
                ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", "attachment_types"));
    }
}
