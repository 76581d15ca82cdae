// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): codecs for plain values.
package net.minecraft.network.codec;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import org.joml.Vector3f;

public interface ByteBufCodecs {
    /**
     * Each is an empty marker that can neither encode nor decode, unlike the real codecs.
     */
    StreamCodec<FriendlyByteBuf, Boolean> BOOL = new StreamCodec<>() {};
    StreamCodec<FriendlyByteBuf, Integer> INT = new StreamCodec<>() {};
    StreamCodec<FriendlyByteBuf, Double> DOUBLE = new StreamCodec<>() {};
    StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = new StreamCodec<>() {};
    StreamCodec<FriendlyByteBuf, Vector3f> VECTOR3F = new StreamCodec<>() {};
    StreamCodec<FriendlyByteBuf, CompoundTag> COMPOUND_TAG = new StreamCodec<>() {};
}
