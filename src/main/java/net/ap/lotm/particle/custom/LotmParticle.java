/*
 * Base for client-drawn particles. Every instance adds itself to the static LOTM_PARTICLES list
 * when built. Given the frame's DeltaTracker, handle ages the particle only while the player is in
 * its dimension and drops it from the list once lifetime reaches zero. Particles come from
 * createInstance on the server, which sends a packet, or from createInstanceClient, which builds
 * one locally; both build them through LotmParticleRegistry by id. The data tag carries
 * per-particle options, written with DataBuilder and read with its OrDefault helpers.
 */
package net.ap.lotm.particle.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.ap.lotm.networking.S2C.CreateLotmParticleS2CPacket;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public abstract class LotmParticle
{
    /**
     * Shared by all particles and not synchronized; the packet handlers add to it from the main
     * thread through enqueueWork.
     */
    public static final List<LotmParticle> LOTM_PARTICLES = new ArrayList<>();


    protected Vec3 pos;

    /**
     * All three are in game ticks: lifetime counts down from maxLifetime, and deltaTime counts up
     * as the particle's age.
     */
    protected float maxLifetime, lifetime, deltaTime = 0;
    protected CompoundTag data;

    protected String dimension;

    protected boolean firstTick = true;

    public LotmParticle(Vec3 pos, float lifetime, CompoundTag data, String dimension)
    {
        this.pos = pos;

        this.maxLifetime = lifetime;
        this.lifetime = lifetime;

        this.data = data;

        this.dimension = dimension;

        LOTM_PARTICLES.add(this);
    }

    public static void createInstance(Level level, String id, Vec3 pos, int lifetime, CompoundTag data)
    {
        if(level == null) return;

        // Server only: the packet goes to every player, whatever their dimension, and each client
        // filters by the dimension id sent along with it.
        if(level.isClientSide) return;

        PacketDistributor.sendToAllPlayers(
                new CreateLotmParticleS2CPacket(id, pos.toVector3f(), lifetime, data, level.dimension().location().toString())
        );
    }

    public static void createInstanceClient(Level level, String id, Vec3 pos, int lifetime, CompoundTag data)
    {
        if(level == null) return;

        if(!level.isClientSide) return;

        // Client-only counterpart that skips the network, so the particle is seen only by this
        // client.
        LotmParticleRegistry.create(id, pos, lifetime, data, level.dimension().location().toString());
    }

    public void handle(Tesselator tesselator, PoseStack poseStack, DeltaTracker deltaTracker, Camera camera)
    {
        if(Minecraft.getInstance().level == null) return;

        if(!inPlayerDimension()) return;

        // getGameTimeDeltaTicks is the ticks since the last frame; at 20 ticks and 60 frames a
        // second each call adds about 0.33, so a lifetime of 20 lasts about 60 frames.
        deltaTime += deltaTracker.getGameTimeDeltaTicks();
        lifetime -= deltaTracker.getGameTimeDeltaTicks();

        // The particle is removed but the method returns normally, so a subclass that calls super
        // still runs the rest of its own handle that frame.
        if(lifetime <= 0) LOTM_PARTICLES.remove(this);
    }

    /**
     * Whether the player's level is the dimension this particle was made in.
     */
    protected boolean inPlayerDimension()
    {
        return Minecraft.getInstance().level != null && Minecraft.getInstance().level.dimension().location().toString().equals(dimension);
    }

    /**
     * Hook for subclasses; CubeParticle calls it with the pose centred on the box, before its
     * vertices are added.
     */
    protected void render(PoseStack poseStack, Camera camera)
    {

    }

    public ResourceLocation getTexture()
    {
        return Textures.SOLID.getTexture();
    }

    public float getDeltaTime()
    {
        return deltaTime;
    }

    public CompoundTag getData()
    {
        return data;
    }

    protected void followEntity(float x, float y, float z)
    {
        // Needs an int under "entity", as includeEntity writes it; with no such tag, no level or
        // no such entity, pos stays unchanged.
        if(!data.contains("entity", Tag.TAG_INT)) return;

        if(Minecraft.getInstance().level == null) return;

        Entity entity = Minecraft.getInstance().level.getEntity(data.getInt("entity"));

        if(entity == null) return;

        this.pos = entity.getPosition(Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true)).add(x, y, z);
    }

    protected void followEntityEyes(float x, float y, float z, float lengthFromEyes)
    {
        if(!data.contains("entity", Tag.TAG_INT)) return;

        if(Minecraft.getInstance().level == null) return;

        Entity entity = Minecraft.getInstance().level.getEntity(data.getInt("entity"));

        if(entity == null) return;

        // Eye position plus lengthFromEyes along the unit look vector, then the offset; with a
        // length of 2 the particle sits two blocks ahead of the eyes.
        this.pos = entity.getEyePosition(
                        Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true)
                )
                .add(entity.getLookAngle().scale(lengthFromEyes))
                .add(x, y, z);
    }

    protected void rotateWithEntity(PoseStack poseStack)
    {
        if(!data.contains("entity", Tag.TAG_INT)) return;

        if(Minecraft.getInstance().level == null) return;

        Entity entity = Minecraft.getInstance().level.getEntity(data.getInt("entity"));

        if(entity == null) return;

        float partialTick = Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true);

        // Yaw about negative Y comes first, so the pitch then turns within the yawed frame;
        // swapping the two gives a different orientation.
        poseStack.mulPose(Axis.YN.rotationDegrees(entity.getViewYRot(partialTick)));
        poseStack.mulPose(Axis.XP.rotationDegrees(entity.getViewXRot(partialTick)));
    }


    public enum Textures
    {
        SOLID(LotmHelper.id("textures/particle/custom/solid.png")),
        CORNER_SHADOW_8(LotmHelper.id("textures/particle/custom/corner_shade_8.png")),
        TOP_SHADE_8(LotmHelper.id("textures/particle/custom/top_shade_8.png")),
        OUT_SHADE_8(LotmHelper.id("textures/particle/custom/out_shade_8.png"));

        private ResourceLocation texture;

        Textures(ResourceLocation location)
        {
            this.texture = location;
        }

        public ResourceLocation getTexture()
        {
            return texture;
        }
    }

    public static class DataBuilder
    {
        /**
         * build returns this same tag, so include calls made after build still change it.
         */
        private CompoundTag data;

        private DataBuilder()
        {
            data = new CompoundTag();
        }

        public static DataBuilder builder()
        {
            return new DataBuilder();
        }

        public static CompoundTag empty()
        {
            return new CompoundTag();
        }

        public DataBuilder includeEntity(Entity entity)
        {
            data.putInt("entity", entity.getId());

            return this;
        }

        public DataBuilder includeInt(String key, int val)
        {
            data.putInt(key, val);

            return this;
        }

        public DataBuilder includeFloat(String key, float val)
        {
            data.putFloat(key, val);

            return this;
        }

        public DataBuilder includeDouble(String key, double val)
        {
            data.putDouble(key, val);

            return this;
        }

        public DataBuilder includeString(String key, String val)
        {
            data.putString(key, val);

            return this;
        }

        public DataBuilder includeBoolean(String key, boolean val)
        {
            data.putBoolean(key, val);

            return this;
        }

        public CompoundTag build()
        {
            return data;
        }

        @Nullable
        static public Entity getEntity(CompoundTag data)
        {
            // With no "entity" key getInt yields 0, so the lookup uses id 0; the result is null
            // when no entity has that id.
            return Minecraft.getInstance().level.getEntity(data.getInt("entity"));
        }

        static public int getIntOrDefault(CompoundTag data, String key, int defaultVal)
        {
            // The key must hold exactly an int tag: after includeFloat("size", 2f),
            // getIntOrDefault(data, "size", 1) gives 1.
            return data.contains(key, Tag.TAG_INT) ? data.getInt(key) : defaultVal;
        }

        static public float getFloatOrDefault(CompoundTag data, String key, float defaultVal)
        {
            return data.contains(key, Tag.TAG_FLOAT) ? data.getFloat(key) : defaultVal;
        }

        static public double getDoubleOrDefault(CompoundTag data, String key, double defaultVal)
        {
            return data.contains(key, Tag.TAG_DOUBLE) ? data.getDouble(key) : defaultVal;
        }

        static public String getStringOrDefault(CompoundTag data, String key, String defaultVal)
        {
            return data.contains(key, Tag.TAG_STRING) ? data.getString(key) : defaultVal;
        }

        static public boolean getBooleanOrDefault(CompoundTag data, String key, boolean defaultVal)
        {
            // Unlike the other getters, this one counts any tag type under the key as present, so
            // the default is skipped whenever the key exists.
            return data.contains(key) ? data.getBoolean(key) : defaultVal;
        }
    }
}
