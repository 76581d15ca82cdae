// Stand-in for the host's API (Minecraft 1.21.1 / NeoForge 21.1): the launcher: loads the mod, makes a flat world with one player, reads the player's input lines and prints what the player sees.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.stream.Collectors;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.fml.ModLoader;

/**
 * Unlike the game's Main, which parses launch options and runs the windowed client, this stub
 * reads lines from standard input, treats each as a key, test action or chat command, and prints
 * the player's state after each.
 */
public class Main {
    private static MinecraftServer server;
    private static ServerPlayer player;
    private static String lastFrame = "none";

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) run(line);
    }

    /** Loads the mod (once), makes a new server and client level, and the player "Dev" at 0.5 64 0.5 looking along +z. */
    public static void start() {
        ModLoader.load();
        server = new MinecraftServer();
        Minecraft.getInstance().setLevel(new ClientLevel());
        Minecraft.getInstance().screen = null;
        lastFrame = "none";
        ServerPlayer fresh = new ServerPlayer(server.overworld(), "Dev");
        fresh.moveTo(0.5, ServerLevel.GROUND_Y, 0.5, 0.0F, 0.0F);
        LocalPlayer local = pairLocalPlayer(fresh);
        server.getPlayerList().placeNewPlayer(fresh);
        join(fresh, local);
        view();
    }

    /** Runs one input line, then prints the player's view. */
    public static void run(String line) {
        System.out.println("> " + line);
        try {
            handle(line.trim(), line.trim().split("\\s+"));
        } catch (RuntimeException | ReflectiveOperationException e) {
            System.out.println("[error] " + e);
        }
        view();
    }

    private static void handle(String line, String[] w) throws ReflectiveOperationException {
        Minecraft mc = Minecraft.getInstance();
        ServerLevel level = server.overworld();
        switch (line.matches("[ZXCVR]") ? "key" : w[0]) {
            case "", "quit" -> {}
            case "key" -> {
                // An open screen gets the key; else the key mappings get a click and the client ticks once.
                int code = InputConstants.class.getField("KEY_" + w[w.length - 1].toUpperCase()).getInt(null);
                if (mc.screen != null) {
                    mc.screen.keyPressed(code, 0, 0);
                } else {
                    KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate(code));
                    mc.tick();
                }
            }
            case "sneak" -> {
                player.setShiftKeyDown(w[1].equals("on"));
                mc.player.setShiftKeyDown(w[1].equals("on"));
            }
            case "tick" -> {
                for (int i = 0; i < (w.length > 1 ? Integer.parseInt(w[1]) : 1); i++) {
                    server.tickServer();
                    mc.tick();
                }
            }
            case "frame" -> lastFrame = mc.renderFrame();
            case "click" -> {
                if (!mc.click(Double.parseDouble(w[1]), Double.parseDouble(w[2]))) System.out.println("[click] nothing there");
            }
            case "resize" -> mc.resize(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
            case "scroll" -> mc.scroll(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
            case "type" -> {
                for (char c : line.substring(4).trim().toCharArray()) mc.screen.charTyped(c, 0);
            }
            case "spawn" -> {
                ResourceLocation id = ResourceLocation.parse(w[1]);
                Entity entity = BuiltInRegistries.ENTITY_TYPE.containsKey(id) ? BuiltInRegistries.ENTITY_TYPE.get(id).create(level) : null;
                if (entity == null) throw new IllegalArgumentException("cannot spawn " + id);
                double distance = w.length > 2 ? Double.parseDouble(w[2]) : 3.0, yaw = Math.toRadians(player.getYRot());
                entity.moveTo(player.getX() - Math.sin(yaw) * distance, player.getY(), player.getZ() + Math.cos(yaw) * distance, player.getYRot() + 180.0F, 0.0F);
                level.addFreshEntity(entity);
                System.out.println("[spawn] " + id + " id " + entity.getId());
            }
            case "as" -> {
                // As "/execute as": the operator's permission, with the other entity as the source.
                Entity entity = level.getEntity(Integer.parseInt(w[1]));
                server.getCommands().performPrefixedCommand(new CommandSourceStack(entity, entity.position(), level, 4, entity.getName().getString()), line.substring(line.indexOf('/')));
            }
            case "turn" -> {
                for (Entity e : new Entity[]{player, mc.player}) {
                    e.setYRot(Float.parseFloat(w[1]));
                    e.setXRot(Float.parseFloat(w[2]));
                }
            }
            case "heal" -> ((LivingEntity) level.getEntity(Integer.parseInt(w[1]))).heal(Float.parseFloat(w[2]));
            case "rejoin" -> {
                CompoundTag saved = player.saveWithoutId(new CompoundTag());
                server.getPlayerList().remove(player);
                ServerPlayer fresh = new ServerPlayer(level, "Dev");
                fresh.load(saved);
                LocalPlayer local = pairLocalPlayer(fresh);
                server.getPlayerList().placeNewPlayer(fresh);
                join(fresh, local);
            }
            case "die" -> {
                player.setHealth(0.0F);
                player.die(player.damageSources().generic());
                LocalPlayer local = pairLocalPlayer(player);
                join(server.getPlayerList().respawn(player, false), local);
            }
            default -> {
                if (!line.startsWith("/")) throw new IllegalArgumentException("unknown input");
                server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
            }
        }
    }

    /** The client's player for a server player, with its id and place; it is Minecraft.player before the server side joins, so packets reach it. */
    private static LocalPlayer pairLocalPlayer(ServerPlayer serverPlayer) {
        LocalPlayer local = new LocalPlayer(Minecraft.getInstance().level, "Dev");
        local.setId(serverPlayer.getId());
        local.moveTo(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(), serverPlayer.getYRot(), serverPlayer.getXRot());
        Minecraft.getInstance().player = local;
        return local;
    }

    private static void join(ServerPlayer serverPlayer, LocalPlayer local) {
        player = serverPlayer;
        local.copyFromServer(serverPlayer);
        Minecraft.getInstance().level.addEntity(local);
    }

    private static void view() {
        System.out.printf("== Dev health %.1f/%.1f attack %.1f at %.2f %.2f %.2f yaw %.0f pitch %.0f%s%s%n", player.getHealth(), player.getMaxHealth(),
                player.getAttributeValue(Attributes.ATTACK_DAMAGE), player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot(),
                player.isShiftKeyDown() ? " sneaking" : "", effects(player));
        for (Entity e : server.overworld().getAllEntities()) {
            if (e == player || e.distanceTo(player) > 32) continue;
            System.out.printf("   entity %d %s%s at %.2f %.2f %.2f%s%n", e.getId(), BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()),
                    e instanceof LivingEntity l ? " health %.1f/%.1f".formatted(l.getHealth(), l.getMaxHealth()) : "", e.getX(), e.getY(), e.getZ(), effects(e));
        }
        if (Minecraft.getInstance().screen != null) {
            System.out.println("   screen " + Minecraft.getInstance().screen.getTitle().getString() + ": " + Minecraft.getInstance().screen.children().stream()
                    .map(c -> c instanceof AbstractWidget a ? "%s \"%s\" at %d,%d %dx%d%s".formatted(a.getClass().getSimpleName(), a.getMessage().getString(),
                            a.getX(), a.getY(), a.getWidth(), a.getHeight(), a instanceof EditBox box ? " value \"" + box.getValue() + "\"" : "") : c.getClass().getSimpleName())
                    .collect(Collectors.joining("; ")));
        }
        System.out.println("   last frame: " + lastFrame.replace("\n", "\n   "));
    }

    private static String effects(Entity entity) {
        if (!(entity instanceof LivingEntity living) || living.getActiveEffects().isEmpty()) return "";
        return " effects [" + living.getActiveEffects().stream().map(Object::toString).collect(Collectors.joining(", ")) + "]";
    }
}
