/*
 * Client screen where the player types X, Y and Z for a teleport. Pressing Travel parses the three
 * boxes; if all three are finite it sends them to the server in one packet and closes the screen,
 * and otherwise it keeps the screen open and shows an error line under the button. The layout is
 * worked out from width and height in both init and render, so the labels and widgets stay lined
 * up.
 */
package net.ap.lotm.screen;

import net.ap.lotm.networking.C2S.ActivateTeleportationC2SPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Asks for the destination of the traveler's door. The server checks the range and moves the
 * player 40 ticks later.
 */
public class TravelerScreen extends Screen {
    /**
     * Error text drawn under the button. It starts empty and is set only by a failed parse; a
     * successful parse closes the screen instead of clearing it.
     */
    private String msg = "";

    /**
     * The widgets are built once, with the client font, when the screen is constructed; init only
     * positions and adds them, so text already typed survives init running again.
     */
    private EditBox xField = new EditBox(Minecraft.getInstance().font, 60, 20, Component.literal("X"));
    private EditBox yField = new EditBox(Minecraft.getInstance().font, 60, 20, Component.literal("Y"));
    private EditBox zField = new EditBox(Minecraft.getInstance().font, 60, 20, Component.literal("Z"));
    private Button travelButton = Button.builder(Component.literal("Travel"), this::travel).size(200, 20).build();

    public TravelerScreen() {
        super(Component.literal("Traveler's Door"));
    }

    @Override
    protected void init() {
        // The block is 200 pixels wide and centred. Three 60-wide boxes at offsets 0, 70 and 140
        // leave 10-pixel gaps; on a 400-wide screen left is 100 and the Z box spans 240 to 300.
        int left = width / 2 - 100;
        int top = height / 2 - 40;
        xField.setPosition(left, top + 10);
        yField.setPosition(left + 70, top + 10);
        zField.setPosition(left + 140, top + 10);
        travelButton.setPosition(left, top + 40);
        addRenderableWidget(xField);
        addRenderableWidget(yField);
        addRenderableWidget(zField);
        addRenderableWidget(travelButton);
    }

    private void travel(Button button) {
        double x, y, z;
        try {
            x = Double.parseDouble(xField.getValue().trim());
            y = Double.parseDouble(yField.getValue().trim());
            z = Double.parseDouble(zField.getValue().trim());
        } catch (NumberFormatException e) {
            // If any one box fails to parse, all three become NaN, so the single finite check
            // below covers both bad text and parsed NaN or Infinity.
            x = y = z = Double.NaN;
        }
        // "NaN" and "Infinity" parse, but the server drops them.
        if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z)) {
            msg = "Coordinates must be numbers!";
            return;
        }
        // Only a successful parse reaches this line; an error returns earlier and keeps what the
        // player typed in the boxes.
        PacketDistributor.sendToServer(new ActivateTeleportationC2SPacket(x, y, z));
        Minecraft.getInstance().setScreen(null);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The background and widgets first, so the labels sit on top of the background.
        super.render(graphics, mouseX, mouseY, partialTick);
        Minecraft mc = Minecraft.getInstance();
        // These are the same offsets as in init, so each label sits 10 pixels above its box, and
        // the message at top + 66 falls below the button, which ends at top + 60.
        int left = width / 2 - 100;
        int top = height / 2 - 40;

        graphics.drawString(mc.font, Component.literal("X:"), left, top, 0xFF999999);
        graphics.drawString(mc.font, Component.literal("Y:"), left + 70, top, 0xFF999999);
        graphics.drawString(mc.font, Component.literal("Z:"), left + 140, top, 0xFF999999);
        graphics.drawString(mc.font, Component.literal(msg), left, top + 66, 0xFFFF0000);
    }
}
