/*
 * A client screen for building a custom spell. It has ten slots that hold spell actions, a
 * scrollable list of every registered action, and fields for combo, name and description. Clicking
 * a slot selects it, and clicking a list row puts that action into the selected slot. On Create
 * Spell the combo is checked, the actions are serialized, and the spell is stored in the player's
 * data and sent to the server, or an error message is shown instead. Render and mouseClicked work
 * out the same layout on their own, so both must change together.
 */
package net.ap.lotm.screen;

import java.util.Arrays;

import net.ap.lotm.data.ILotmData;
import net.ap.lotm.networking.C2S.CreateCustomSpellComboC2SPacket;
import net.ap.lotm.pathway.whitetower.MysticismMagister;
import net.ap.lotm.pathway.whitetower.spell.SpellAction;
import net.ap.lotm.pathway.whitetower.spell.SpellActionRegistry;
import net.ap.lotm.pathway.whitetower.spell.SpellHandler;
import net.ap.lotm.register.AttachmentRegistry;
import net.ap.lotm.util.LotmHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.neoforge.network.PacketDistributor;

public class SpellCreationScreen extends Screen {
    public static final ResourceLocation SPELL_CREATION_MENU = LotmHelper.id("textures/gui/pathway/white_tower/spell_creation_menu.png");
    /**
     * Drawn offset; each frame it eases toward updatedScrollOffset, the scroll target that
     * mouse-wheel input changes.
     */
    float currentScrollOffset = 0;
    float updatedScrollOffset = 0;

    /**
     * Slot numbers run from 1 to 10; 0 means no slot is selected.
     */
    private int selectedSlot = 1;

    private String msg = "";
    private int msgColor = 0xFFFF0000;
    private int cooldown = 0;

    private SpellAction[] spellActions = new SpellAction[10];

    /**
     * The fields are built once and kept, so re-adding them in init after a resize keeps the text
     * already typed.
     */
    private EditBox comboField = new EditBox(Minecraft.getInstance().font, 100, 20, Component.literal("AA"));
    private EditBox nameField = new EditBox(Minecraft.getInstance().font, 100, 20, Component.literal("AA"));
    private EditBox descriptionField = new EditBox(Minecraft.getInstance().font, 220, 20, Component.literal("AA"));
    private Button createButton = Button.builder(Component.literal("Create Spell"), this::create).size(220, 20).build();

    public SpellCreationScreen() {
        super(Component.literal("Spell Creation Menu"));

        // The length limit of 4, together with the check in create, makes a valid combo exactly
        // four characters.
        comboField.setMaxLength(4);
        descriptionField.setMaxLength(1000);
    }

    /**
     * Runs when the screen opens and again after a resize has cleared the widgets.
     */
    @Override
    protected void init() {
        addRenderableWidget(comboField);
        addRenderableWidget(nameField);
        addRenderableWidget(descriptionField);
        addRenderableWidget(createButton);
    }

    private void create(Button button) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;
        ILotmData data = player.getData(AttachmentRegistry.LOTM_DATA_ATTACHMENT);

        // Before any data changes, the combo must be four keys long and its first key must be Z or
        // X in either case; otherwise only msg is set.
        if (comboField.getValue().length() < 4) {
            msg = "Combo must be 4 keys!";
            return;
        }
        if (!(comboField.getValue().toUpperCase().charAt(0) == 'Z') && !(comboField.getValue().toUpperCase().charAt(0) == 'X')) {
            msg = "The combo must start with z or x!";
            return;
        }

        if (data.hasAbility(MysticismMagister.SPELL_CREATION)) {
            int tickCooldown = 0;
            for (SpellAction action : spellActions) {
                // Seconds become ticks at 20 per tick-second. For example, two Wind Cut actions at
                // 4 each give 160 ticks.
                if (action != null) tickCooldown += action.cooldownModifier() * 20;
            }
            // The list holds all ten slots, empty ones included as nulls, in slot order.
            String spell = SpellHandler.serializeSpell(Arrays.stream(spellActions).toList());
            data.addCustomSpell(nameField.getValue(), descriptionField.getValue(), comboField.getValue().toUpperCase(), spell, tickCooldown);
            // The cooldown is stored in the local data but is not part of the packet.
            PacketDistributor.sendToServer(new CreateCustomSpellComboC2SPacket(nameField.getValue(), descriptionField.getValue(), comboField.getValue().toUpperCase(), spell));
            mc.setScreen(null);
        } else {
            msg = "You can't make custom spells!";
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Moves 20% of the remaining distance each frame. For example, with a target of 60 from 0,
        // the offset goes to 12 and then 21.6, and it snaps to 0 once it falls below 0.5.
        currentScrollOffset += (updatedScrollOffset - currentScrollOffset) * 0.2;
        if (currentScrollOffset < 0.5) currentScrollOffset = 0;

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;

        // Recomputed every frame from the slots, in seconds, for the label below.
        cooldown = 0;
        for (SpellAction action : spellActions) {
            if (action != null) {
                cooldown += action.cooldownModifier();
            }
        }
        int background_width = 206;
        int background_height = 128;
        // The panel texture is drawn at twice these sizes, 412 by 256, so subtracting the base
        // size centres it.
        int background_x = width / 2 - background_width;
        int background_y = height / 2 - background_height;

        int listItemHeight = 10;
        int itemsHeight = (SpellActionRegistry.size() + 3) * listItemHeight * 2;
        // Rows are 20 pixels apart. For example, with 10 registered actions, (10+3)*20=260 minus
        // the 176-pixel list area minus 24 gives a maximum scroll of 60.
        float maxScrollOffset = Math.max(0, itemsHeight - (background_height * 2 - 80) - 24);

        graphics.drawString(Minecraft.getInstance().font, Component.literal("Combo: "), background_x + 140, background_y + 10, 0xFF999999);
        // Widget positions are set again every frame because they depend on the current screen
        // size.
        comboField.setPosition(background_x + 140, background_y + 18);

        graphics.drawString(Minecraft.getInstance().font, Component.literal("Name: "), background_x + 260, background_y + 10, 0xFF999999);
        nameField.setPosition(background_x + 260, background_y + 18);

        graphics.drawString(Minecraft.getInstance().font, Component.literal("Description: "), background_x + 140, background_y + 50, 0xFF999999);
        descriptionField.setPosition(background_x + 140, background_y + 58);

        graphics.drawString(mc.font, Component.literal("Cooldown: " + cooldown + "s"), background_x + 140, background_y + 140, 0xFF00AA80);
        graphics.drawString(mc.font, Component.literal(msg), background_x + 140, background_y + 150, msgColor);

        createButton.setPosition(background_x + 140, background_y + 160);

        // Scroll limits are enforced here, not in mouseScrolled, because the maximum depends on
        // the screen layout and the registry size.
        currentScrollOffset = Math.min(currentScrollOffset, maxScrollOffset);
        updatedScrollOffset = Math.min(updatedScrollOffset, maxScrollOffset);

        graphics.blit(SPELL_CREATION_MENU, background_x, background_y, 0, 0, background_width * 2, background_height * 2, 512, 512);
        for (int i = 0; i < 10; i++) {
            int x = background_x + 18 + i * 38;
            int y = background_y + background_height * 2 - 50;

            if (spellActions[i] != null) {
                graphics.blit(spellActions[i].icon(), x, y, 0, 0, 32, 32, 32, 32);
            } else {
                // Empty slots use the part of the menu texture just below the 256-pixel-tall panel
                // image.
                graphics.blit(SPELL_CREATION_MENU, x, y, 0, background_height * 2, 32, 32, 512, 512);
            }

            // The selection tint is drawn first and the hover tint on top, so both can show on one
            // slot.
            if (selectedSlot == i + 1) graphics.fill(x, y, x + 32, y + 32, 0x60_00FF00);
            if (mouseX >= x && mouseX <= x + 32 && mouseY >= y && mouseY <= y + 32) {
                graphics.fill(x, y, x + 32, y + 32, 0x80_202020);
            }
        }

        // Clips the action list to its box, so rows scrolled past the edges are not drawn.
        graphics.enableScissor(background_x, background_y + 6, background_x + 100, background_y + background_height * 2 - 80);
        for (int i = 0; i < SpellActionRegistry.size(); i++) {
            int y = (int) (6 + background_y + i * listItemHeight * 2 - currentScrollOffset);
            SpellAction action = SpellActionRegistry.getActions().get(i);
            graphics.blit(action.icon(), background_x + 12, y + 5, 0, 0, 16, 16, 16, 16);
            graphics.drawString(Minecraft.getInstance().font, action.name(), background_x + 32, y + listItemHeight - 2, 0xFF999999);

            // Only the top 14 of each 20-pixel row can be hovered, and only inside the clipped
            // band, so hidden rows show no tooltip.
            if (mouseX >= background_x + 6 && mouseX < background_x + 100 && mouseY >= y && mouseY < y + (listItemHeight - 3) * 2 && mouseY > background_y + 6 && mouseY < background_y + background_height * 2 - 80) {
                graphics.fill(background_x + 6, y, background_x + background_width * 2 - 6, y + (listItemHeight - 3) * 2, 0x10_ffffff);
                setTooltipForNextRenderPass(Component.literal(action.description()));
            }
        }

        graphics.disableScissor();

        // Called last so the edit boxes and button are drawn above the panel.
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        int background_width = 206;
        int background_height = 128;
        int background_x = width / 2 - background_width;
        int background_y = height / 2 - background_height;

        int listItemHeight = 10;

        for (int i = 0; i < 10; i++) {
            int x = background_x + 18 + i * 38;
            int y = background_y + background_height * 2 - 50;

            // Clicking the selected slot again empties it and clears the selection; clicking any
            // other slot only selects it.
            if (mouseX >= x && mouseX <= x + 32 && mouseY >= y && mouseY <= y + 32) {
                if (player != null) player.playSound(SoundEvents.UI_BUTTON_CLICK.value());
                if (selectedSlot == i + 1) {
                    selectedSlot = 0;
                    spellActions[i] = null;
                } else {
                    selectedSlot = i + 1;
                }
            }
        }

        for (int i = 0; i < SpellActionRegistry.size(); i++) {
            int y = (int) (6 + background_y + i * listItemHeight * 2 - currentScrollOffset);
            SpellAction action = SpellActionRegistry.getActions().get(i);

            if (mouseX >= background_x + 6 && mouseX < background_x + 100 && mouseY >= y && mouseY < y + (listItemHeight - 3) * 2 && mouseY > background_y + 6 && mouseY < background_y + background_height * 2 - 80) {
                if (selectedSlot > 0) {
                    // With no slot selected, nothing is placed, but the increment below still
                    // selects slot 1.
                    spellActions[selectedSlot - 1] = action;
                    if (player != null) player.playSound(SoundEvents.UI_BUTTON_CLICK.value());
                }
                // Moves to the next slot so that clicks in a row fill slots in order; at slot 10
                // the selection stays put.
                if (selectedSlot <= 9) selectedSlot++;
            }
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {}

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Each wheel notch moves the target 18 pixels; only the lower limit of 0 is kept here, and
        // render applies the upper one.
        updatedScrollOffset -= (float) (scrollY * 18);
        updatedScrollOffset = Math.max(updatedScrollOffset, 0);
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }
}
