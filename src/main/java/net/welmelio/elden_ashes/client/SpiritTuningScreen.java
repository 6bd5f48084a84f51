/*
 * Shows the currently socketed ash above a scrollable list with one button per available ash, and
 * sends the player's choice to the server. init sizes the panel from text widths and row count,
 * then builds the buttons. updateButtonPositions lays them out from scrollOffset, which
 * mouseScrolled changes and renderBg reads to draw the scrollbar thumb. Choosing a button sends a
 * SelectAshPayload and closes the screen.
 */
package net.welmelio.elden_ashes.client;

import java.util.ArrayList;
import java.util.List;

import net.welmelio.elden_ashes.menu.SpiritTuningMenu;
import net.welmelio.elden_ashes.network.SelectAshPayload;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class SpiritTuningScreen extends AbstractContainerScreen<SpiritTuningMenu> {

    private static final int ROW_HEIGHT = 20;
    /**
     * The label block ends near y 28 plus text height, so the list starts below the tuned-ash
     * lines.
     */
    private static final int LIST_START_Y = 46;
    private static final int MIN_WIDTH = 176;
    private static final int SIDE_PADDING = 16;
    /**
     * Ashes beyond this many rows are reached by scrolling.
     */
    private static final int MAX_VISIBLE_ROWS = 6;
    private static final int SCROLLBAR_WIDTH = 6;

    private final List<Button> ashButtons = new ArrayList<>();
    /**
     * Index of the first ash shown in the top row, kept in the range 0 to maxScroll.
     */
    private int scrollOffset = 0;
    private int maxScroll = 0;

    public SpiritTuningScreen(SpiritTuningMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = MIN_WIDTH;
        // Recalculated in init(); the constructor still needs a valid value.
        this.imageHeight = LIST_START_Y + visibleRowCount() * ROW_HEIGHT + 10;
        // Places the inherited inventory label far outside the panel.
        this.inventoryLabelY = 10000;
    }

    /**
     * Shows at least one row, so an empty list still leaves room for the no-known-ashes message.
     * Shows at most MAX_VISIBLE_ROWS, so 9 ashes give 6 rows.
     */
    private int visibleRowCount() {
        return Math.min(Math.max(1, menu.getAvailableAshes().size()), MAX_VISIBLE_ROWS);
    }

    /**
     * Starts at MIN_WIDTH and widens to fit the widest text drawn in renderLabels plus padding.
     * Only the title also reserves scrollbar space.
     */
    private int computeWidth() {
        int w = MIN_WIDTH;
        w = Math.max(w, font.width(title) + SIDE_PADDING + SCROLLBAR_WIDTH);
        w = Math.max(w, font.width(Component.translatable("message.elden_ashes.tuned_label")) + SIDE_PADDING);
        w = Math.max(w, font.width(tunedValueComponent()) + SIDE_PADDING);

        if (menu.getAvailableAshes().isEmpty()) {
            w = Math.max(w, font.width(Component.translatable("message.elden_ashes.no_known_ashes")) + SIDE_PADDING);
        }

        return w;
    }

    /**
     * Builds an ash translation key from the id, for example ash.elden_ashes.some_ash, or falls
     * back to a nothing-loaded label when no ash is socketed.
     */
    private Component tunedValueComponent() {
        ResourceLocation current = menu.getCurrentlySocketed();
        return current != null
                ? Component.translatable("ash." + current.getNamespace() + "." + current.getPath())
                : Component.translatable("message.elden_ashes.nothing_loaded_value");
    }

    @Override
    protected void init() {
        // The size must be set before super.init, which centres the panel and computes leftPos and
        // topPos from imageWidth and imageHeight. The buttons below depend on those positions.
        imageWidth = computeWidth();
        imageHeight = LIST_START_Y + visibleRowCount() * ROW_HEIGHT + 10;

        super.init();

        List<ResourceLocation> ashes = menu.getAvailableAshes();
        // With 9 ashes, maxScroll is 9 - 6 = 3. With 6 or fewer it is 0, and scrolling stays
        // disabled.
        maxScroll = Math.max(0, ashes.size() - MAX_VISIBLE_ROWS);
        scrollOffset = 0;

        ashButtons.clear();
        // Buttons keep an 8-pixel margin on each side. They give up 8 more pixels (scrollbar width
        // plus 2) on the right when a scrollbar is drawn.
        int buttonWidth = imageWidth - SIDE_PADDING - (maxScroll > 0 ? SCROLLBAR_WIDTH + 2 : 0);
        for (ResourceLocation ashId : ashes) {
            // create the button
            Component label = Component.translatable(
                    "ash." + ashId.getNamespace() + "." + ashId.getPath());

            // Y is left at 0 here because updateButtonPositions sets the real row positions right
            // after all buttons exist.
            Button button = Button.builder(label, b -> selectAsh(ashId))
                    .bounds(leftPos + SIDE_PADDING / 2, 0, buttonWidth, 18)
                    .build();
            ashButtons.add(button);
            addRenderableWidget(button);
        }

        updateButtonPositions();
    }

    /**
     * Shifts each button by scrollOffset rows and hides those outside the visible window. With
     * offset 2, button 2 sits in row 0, and buttons 0, 1 and anything from 8 on are hidden.
     */
    private void updateButtonPositions() {
        int startY = topPos + LIST_START_Y;
        for (int i = 0; i < ashButtons.size(); i++) {
            int row = i - scrollOffset;
            Button button = ashButtons.get(i);
            button.setY(startY + row * ROW_HEIGHT);
            button.visible = row >= 0 && row < MAX_VISIBLE_ROWS;
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (maxScroll <= 0) {
            return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
        }

        // Moves one row per scroll event whatever the wheel delta. Scrolling up (positive scrollY)
        // lowers the offset, and the result is clamped to 0 through maxScroll.
        scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int) Math.signum(scrollY)));
        updateButtonPositions();
        return true;
    }

    /**
     * Closing right after sending leaves the server's handling of the payload to decide what gets
     * socketed.
     */
    private void selectAsh(ResourceLocation ashId) {
        PacketDistributor.sendToServer(new SelectAshPayload(ashId));
        onClose();
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Fills the whole panel with a translucent dark background, since no texture is drawn.
        graphics.fill(
                leftPos,
                topPos,
                leftPos + imageWidth,
                topPos + imageHeight,
                0xC0201020);

        // Scrollbar
        if (maxScroll > 0) {
            int barX = leftPos + imageWidth - SCROLLBAR_WIDTH - 4;
            int barY = topPos + LIST_START_Y;
            int barHeight = MAX_VISIBLE_ROWS * ROW_HEIGHT;

            // Track
            graphics.fill(barX, barY, barX + SCROLLBAR_WIDTH, barY + barHeight, 0x80000000);

            // Thumb
            int thumbHeight = Math.max(10, barHeight * MAX_VISIBLE_ROWS / menu.getAvailableAshes().size());
            // With 9 ashes the thumb is max(10, 120*6/9) = 80 pixels tall. At offset 3 of 3, it
            // moves (120-80)*3/3 = 40 pixels down to the track's bottom.
            int thumbY = barY + (barHeight - thumbHeight) * scrollOffset / maxScroll;
            graphics.fill(barX, thumbY, barX + SCROLLBAR_WIDTH, thumbY + thumbHeight, 0xFFAA88FF);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Label coordinates are relative to the panel's top-left corner.
        graphics.drawString(font, title, 8, 6, 0xFFFFFF, false);
        graphics.drawString(
                font,
                Component.translatable("message.elden_ashes.tuned_label"),
                8,
                18,
                0xAAAAAA,
                false);
        graphics.drawString(
                font,
                tunedValueComponent(),
                8,
                28,
                0xAA88FF,
                false);

        // The message sits at y 50, inside the single empty row that visibleRowCount reserves.
        if (menu.getAvailableAshes().isEmpty()) {
            graphics.drawString(
                    font,
                    Component.translatable("message.elden_ashes.no_known_ashes"),
                    8,
                    50,
                    0xAAAAAA,
                    false);
        }
    }
}
