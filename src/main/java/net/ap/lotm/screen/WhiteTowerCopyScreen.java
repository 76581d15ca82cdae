/*
 * Client screen that adds one button for each ability in a chosen entity's current sequence. The
 * list is read from the entity's attached data when init runs. Pressing a button sends the entity
 * id and that ability's combo key to the server, then closes the screen.
 */
package net.ap.lotm.screen;

import java.util.Map;

import net.ap.lotm.networking.C2S.ActivateWhiteTowerImitationC2SPacket;
import net.ap.lotm.pathway.Ability;
import net.ap.lotm.register.AttachmentRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Lists the abilities of the target's current sequence, as last synced to this client. Choosing
 * one sends its combo to the server, which copies it.
 */
public class WhiteTowerCopyScreen extends Screen {
    private final int entityId;

    public WhiteTowerCopyScreen(int entityId) {
        super(Component.literal("Choose an ability to copy"));
        this.entityId = entityId;
    }

    @Override
    protected void init() {
        // If there is no level, or the id is not a living entity, no buttons are added and the
        // screen shows only its title.
        Entity target = Minecraft.getInstance().level == null ? null : Minecraft.getInstance().level.getEntity(entityId);
        if (!(target instanceof LivingEntity)) return;
        // Buttons stack downward from y 30 in steps of 24, which is a 20-pixel button plus a
        // 4-pixel gap, so the third ability's button sits at y 78.
        int y = 30;
        for (Map.Entry<String, Ability> entry : target.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT).getSequence().getAbilities().entrySet()) {
            // The map key is the combo sent to the server, and the button shows the ability's
            // name.
            addRenderableWidget(Button.builder(entry.getValue().getName(), b -> copy(entry.getKey())).size(200, 20).build()).setPosition(width / 2 - 100, y);
            y += 24;
        }
    }

    private void copy(String combo) {
        PacketDistributor.sendToServer(new ActivateWhiteTowerImitationC2SPacket(entityId, combo));
        // The screen closes right after sending, so only one ability can be picked from a given
        // list.
        Minecraft.getInstance().setScreen(null);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawString(Minecraft.getInstance().font, title, width / 2 - 100, 16, 0xFFFFFFFF);
    }
}
