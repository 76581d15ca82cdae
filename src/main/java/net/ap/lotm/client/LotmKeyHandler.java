package net.ap.lotm.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.networking.C2S.ActivateComboC2SPacket;
import net.ap.lotm.networking.C2S.SwitchSequenceC2SPacket;
import net.ap.lotm.register.AttachmentRegistry;
import net.ap.lotm.screen.LotmScreenOverlay;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Combo keys Z X C V (four presses use an ability), R for the special action, two keys to switch
 * the held sequence, and the HUD layer that shows the combo row.
 */
@EventBusSubscriber(modid = "lotm", value = Dist.CLIENT)
public class LotmKeyHandler {
    private static final String CATEGORY = "key.categories.lotm";
    public static final KeyMapping Z_KEY = new KeyMapping("key.lotm.z", InputConstants.KEY_Z, CATEGORY);
    public static final KeyMapping X_KEY = new KeyMapping("key.lotm.x", InputConstants.KEY_X, CATEGORY);
    public static final KeyMapping C_KEY = new KeyMapping("key.lotm.c", InputConstants.KEY_C, CATEGORY);
    public static final KeyMapping V_KEY = new KeyMapping("key.lotm.v", InputConstants.KEY_V, CATEGORY);
    public static final KeyMapping SPECIAL_KEY = new KeyMapping("key.lotm.special_action", InputConstants.KEY_R, CATEGORY);
    public static final KeyMapping PREVIOUS_SEQUENCE_KEY = new KeyMapping("key.lotm.previous_sequence", InputConstants.KEY_LEFT, CATEGORY);
    public static final KeyMapping NEXT_SEQUENCE_KEY = new KeyMapping("key.lotm.next_sequence", InputConstants.KEY_RIGHT, CATEGORY);

    /**
     * Key mappings and the HUD layer are registered on the mod bus.
     */
    @EventBusSubscriber(modid = "lotm", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
            event.register(Z_KEY);
            event.register(X_KEY);
            event.register(C_KEY);
            event.register(V_KEY);
            event.register(SPECIAL_KEY);
            event.register(PREVIOUS_SEQUENCE_KEY);
            event.register(NEXT_SEQUENCE_KEY);
        }

        @SubscribeEvent
        public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
            event.registerAboveAll(LotmHelper.id("overlay"), new LotmScreenOverlay());
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;
        ILotmData data = player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);

        while (Z_KEY.consumeClick()) pressComboKey(player, data, 'Z');
        while (X_KEY.consumeClick()) pressComboKey(player, data, 'X');
        while (C_KEY.consumeClick()) pressComboKey(player, data, 'C');
        while (V_KEY.consumeClick()) pressComboKey(player, data, 'V');

        while (SPECIAL_KEY.consumeClick()) {
            // Same check as the server's handler; the client runs its side of the action first.
            if (data.getSequence().hasSpecialAction() && !data.onCooldown("R")) data.getSequence().getSpecialAction().use(player);
            PacketDistributor.sendToServer(new ActivateComboC2SPacket("R"));
        }

        // The client switches first, which shows "- Name -", then the server follows.
        while (NEXT_SEQUENCE_KEY.consumeClick()) {
            data.nextSequence();
            PacketDistributor.sendToServer(new SwitchSequenceC2SPacket(true));
        }
        while (PREVIOUS_SEQUENCE_KEY.consumeClick()) {
            data.previousSequence();
            PacketDistributor.sendToServer(new SwitchSequenceC2SPacket(false));
        }
    }

    /**
     * Fills the next '*' of the row ("" -> "Z***" -> "ZX**" ...). The fourth key uses the combo and
     * clears the row.
     */
    private static void pressComboKey(LocalPlayer player, ILotmData data, char key) {
        String combo = LotmScreenOverlay.comboIndicator.replace("*", "") + key;
        if (combo.length() < 4) {
            LotmScreenOverlay.comboIndicator = combo + "*".repeat(4 - combo.length());
            return;
        }
        LotmScreenOverlay.comboIndicator = "";
        // The same choice ActivateComboC2SPacket.handle makes on the server.
        if (data.hasAbility(combo) && !data.onCooldown(combo)) {
            if (data.getSequence().containsAbility(combo)) data.getSequence().getAbility(combo).use(player);
            else data.getCustomSpell(combo).use(player);
        }
        PacketDistributor.sendToServer(new ActivateComboC2SPacket(combo));
    }
}
