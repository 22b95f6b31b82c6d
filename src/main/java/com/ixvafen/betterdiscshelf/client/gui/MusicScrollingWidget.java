/*
 * Shows a scrollable list of music discs: one row per disc, each with a tinted slot background,
 * the disc icon and a trimmed description. `setDiscs` rebuilds the rows, and each `ScrollSlot`
 * takes the `setDisc` callback it will call when clicked. The list draws a search-bar texture
 * above itself and its own grey scrollbar. Each slot records its position while rendering, and its
 * click test reads that position back, so a click only lands correctly after the slot has been
 * drawn once.
 */
package com.ixvafen.betterdiscshelf.client.gui;

import com.cobblemon.mod.common.client.gui.ScrollingWidget;
import com.cobblemon.mod.common.client.gui.interact.moveselect.MoveSlotButton;
import com.cobblemon.mod.common.client.gui.summary.widgets.screens.moves.MoveSlotWidget;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.function.BiFunction;

import kotlin.Unit;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_364;
import net.minecraft.class_4280;
import net.minecraft.class_5253;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class MusicScrollingWidget extends ScrollingWidget<MusicScrollingWidget.ScrollSlot> {

    public static final int WIDTH = 115;
    public static final int HEIGHT = 82;
    public static final int SLOT_HEIGHT = 22;
    public static final int SLOT_SPACING = 4;
    public static final class_2960 SEARCH_BAR = class_2960.method_60654("cobblemon:textures/gui/tmmachine/search_bar.png");

    private final int pX;
    private final int pY;
    private final BiFunction<class_1792, Boolean, Unit> setDisc;

    public class_2960 highlightedDiscId = null;

    public MusicScrollingWidget(int pX, int pY, BiFunction<class_1792, Boolean, Unit> setDisc) {
        // The row stride is `SLOT_HEIGHT` plus `SLOT_SPACING`, 22 + 4 = 26 pixels.
        super(pY, pX, WIDTH, HEIGHT, SLOT_HEIGHT + SLOT_SPACING, 5);
        this.pX = pX;
        this.pY = pY;
        this.setDisc = setDisc;
    }

    /**
     * Existing rows are cleared first, so calling this again replaces the list instead of
     * appending to it. Every new row shares the same `setDisc` callback.
     */
    public void setDiscs(List<class_1792> discs) {
        this.method_25339();
        for (class_1792 disc : discs) {
            this.method_25321(new ScrollSlot(disc, setDisc));
        }
    }

    @Override
    protected int method_25329() {
        // Places the 3-pixel scrollbar flush with the right edge of the widget.
        return this.method_25342() + this.field_22758 - 3;
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // The 120x19 bar sits directly above the list, starting 4 pixels left of its left edge.
        context.method_25290(SEARCH_BAR, getLeft() - 4, this.method_46427() - 19, 0.0F, 0.0F, 120, 19, 120, 19);
        super.method_48579(context, mouseX, mouseY, delta);
    }

    @Override
    public void renderScrollbar(class_332 context, int mouseX, int mouseY, float delta) {
        int xLeft = this.method_25329();
        int xRight = xLeft + 3;
        int barHeight = this.method_55443() - this.method_46427();
        // The thumb scales with the visible share of the content. With a bar height of 82 and a
        // `method_25317` value of 260, this gives 6724 / 260 = 25, which the next line raises to
        // the minimum of 32.
        int thumbHeight = (int) ((float) (barHeight * barHeight) / (float) this.method_25317());
        thumbHeight = class_3532.method_15340(thumbHeight, 32, barHeight - 8);
        // The thumb moves over the free track (barHeight - thumbHeight) in proportion to the
        // scroll amount over the maximum scroll. At maximum scroll its bottom meets the bottom of
        // the track.
        int yTop = (int) (this.method_25341()
                * (float) (barHeight - thumbHeight)
                / (float) this.method_25331()) + this.method_46427();
        // Keeps the thumb from rising above the track when the computed offset is negative.
        if (yTop < this.method_46427()) {
            yTop = this.method_46427();
        }

        context.method_25294(xLeft, this.method_46427(), xRight, this.method_55443(), class_5253.class_5254.method_27764(255, 75, 75, 75));
        context.method_25294(xLeft, yTop, xRight, yTop + thumbHeight, class_5253.class_5254.method_27764(255, 141, 141, 141));
    }

    @Nullable
    @Override
    public class_364 method_25399() {
        return super.method_25336();
    }

    @Environment(EnvType.CLIENT)
    public static class ScrollSlot extends class_4280.class_4281<ScrollSlot> {

        public final class_1792 item;
        /**
         * This is a Kotlin-style callback: the return value is ignored, and the Boolean passed on
         * click is always true.
         */
        public final BiFunction<class_1792, Boolean, Unit> setDisc;

        /**
         * These hold the last render position. The click test reads them, so they stay 0 until the
         * first draw.
         */
        public int posX = 0;
        public int posY = 0;
        public boolean highlighted = false;
        public boolean disabled = false;

        public ScrollSlot(class_1792 item, BiFunction<class_1792, Boolean, Unit> setDisc) {
            this.item = item;
            this.setDisc = setDisc;
        }

        @Override
        public class_2561 method_37006() {
            return class_2561.method_43473();
        }

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                                 int mouseX, int mouseY, boolean hovered, float tickDelta) {
            this.posX = x;
            this.posY = y;

            float r = 0.31764705882f;
            float g = 0.56078431373f;
            float b = 1.0f;

            // Hover is cut off at 108 pixels, the slot texture width, so the area to the right of
            // the slot does not count as hovering.
            boolean isHovered = hovered && mouseX < x + 108;
            int startPosY = y + 4;
            int startPosX = x + 1;

            RenderSystem.setShaderColor(r, g, b, 1.0F);
            // The texture sheet is 44 pixels tall and holds two 22-pixel states. A `v` value of
            // SLOT_HEIGHT picks the lower, hovered half.
            context.method_25290(
                    this.disabled
                            ? MoveSlotButton.Companion.getMoveDisabledResource()
                            : MoveSlotWidget.Companion.getMoveResource(),
                    startPosX, startPosY,
                    0.0F, isHovered ? SLOT_HEIGHT : 0.0F,
                    108, SLOT_HEIGHT, 108, SLOT_HEIGHT * 2
            );

            // Resets the tint so the overlay, icon and text are drawn in their own colors.
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

            context.method_25290(
                    MoveSlotWidget.Companion.getMoveOverlayResource(),
                    startPosX, startPosY,
                    0.0F, 0.0F,
                    108, SLOT_HEIGHT,
                    108, SLOT_HEIGHT
            );

            // The selection frame is 1 pixel larger on each side. A disabled slot shows it only
            // when `highlighted` is set, not on hover.
            if (this.highlighted || (!this.disabled && isHovered)) {
                context.method_25290(
                        MoveSlotWidget.Companion.getMoveSelectedOverlayResource(),
                        startPosX - 1, startPosY - 1,
                        0.0F, 0.0F,
                        110, SLOT_HEIGHT + 2,
                        110, SLOT_HEIGHT + 2
                );
            }

            context.method_51445(this.item.method_7854(), x + 4, startPosY + 3);

            // Adds ".desc" to the item's translation key and shows that text instead of the item
            // name.
            String descId = this.item.method_7876() + ".desc";
            String title = class_2561.method_43471(descId).getString();
            int maxTextWidth = 78;
            String displayText = class_310.method_1551().field_1772.method_27523(title, maxTextWidth);
            // The ellipsis is added after trimming, so trimmed text can run past 78 pixels by the
            // width of "...".
            if (!displayText.equals(title)) {
                displayText = displayText + "...";
            }
            context.method_51439(class_310.method_1551().field_1772,
                    class_2561.method_43470(displayText), x + 26, startPosY + 6, 0x464646, false);
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            // The vertical bounds match the slot texture drawn at y + 4. Returning true consumes
            // the click.
            if (mouseX >= this.posX && mouseX <= this.posX + 108
                    && mouseY >= this.posY + 4 && mouseY <= this.posY + 4 + SLOT_HEIGHT) {
                this.setDisc.apply(this.item, true);
                return true;
            }
            return false;
        }
    }
}
