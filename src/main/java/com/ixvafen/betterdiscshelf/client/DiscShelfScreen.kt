/*
 * Client-side screen for a DiscShelfMenu that centres a 240x264 background from a 512x512 texture
 * and writes a text label beside each occupied slot among the first 14. Each frame, method_25394
 * runs the superclass rendering and then method_2380 at the mouse position. The background
 * (method_2389) and label (method_2388) overrides are hooks the superclass calls. A label uses a
 * Cobblemon TM's move name when one is found, otherwise the stack's own name.
 */
package com.ixvafen.betterdiscshelf.client

import com.cobblemon.mod.common.item.components.TMMoveComponent
import com.cobblemon.mod.common.item.interactive.TechnicalMachineItem
import com.ixvafen.betterdiscshelf.DiscShelfMenu

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_1661
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_332
import net.minecraft.class_465

@Environment(EnvType.CLIENT)
class DiscShelfScreen(menu: DiscShelfMenu, playerInventory: class_1661, title: class_2561) :
    class_465<DiscShelfMenu>(menu, playerInventory, title) {

    companion object {
        private val TEXTURE: class_2960 =
            class_2960.method_60655("better_disc_shelf", "textures/gui/container/disc_shelf.png")
    }

    init {
        this.field_2792 = 240

        this.field_2779 = 264

        this.field_25267 = 8

        this.field_25269 = 39

        // Derived from field_2779, so it is 264 - 94 = 170 and follows any change to the height
        // above.
        this.field_25270 = this.field_2779 - 94
    }

    override fun method_25394(guiGraphics: class_332, mouseX: Int, mouseY: Int, partialTick: Float) {

        super.method_25394(guiGraphics, mouseX, mouseY, partialTick)

        // Runs after the superclass, so its output is drawn over the background and slots.
        this.method_2380(guiGraphics, mouseX, mouseY)
    }

    override fun method_2389(guiGraphics: class_332, partialTick: Float, mouseX: Int, mouseY: Int) {

        // Centres the panel, e.g. a 480-wide window gives (480 - 240) / 2 = 120.
        val x = (this.field_22789 - this.field_2792) / 2

        val y = (this.field_22790 - this.field_2779) / 2

        // Copies the region starting at texture coordinates 0,0 with the panel's size, so the art
        // must sit in the top-left 240x264 of the 512x512 sheet.
        guiGraphics.method_25290(
            TEXTURE,
            x,
            y,
            0.0f,
            0.0f,
            this.field_2792,
            this.field_2779,
            512,
            512
        )
    }

    override fun method_2388(guiGraphics: class_332, mouseX: Int, mouseY: Int) {

        super.method_2388(guiGraphics, mouseX, mouseY)

        // Only slots 0 to 13 get labels, so any later slots never get text.
        for (slotIndex in 0 until 14) {

            val slot = field_2797.method_7611(slotIndex)

            if (slot.method_7681()) {

                val stack = slot.method_7677()

                var text: class_2561? = null

                if (stack.method_7909() is TechnicalMachineItem) {

                    val move = TMMoveComponent.getTMMove(stack)

                    if (move != null) {

                        text = move.displayName
                    }
                }

                // Covers non-TM stacks and TMs where getTMMove returned null.
                if (text == null) {

                    text = stack.method_7964()
                }

                val textWidth = this.field_22793.method_27525(text)

                val textY = slot.field_7872 + 5

                // Even slots get their label on the left, odd slots on the right
                if (slotIndex % 2 == 0) {

                    // Right-aligns the text to end 4 px left of the slot, e.g. slot x 30 and width
                    // 50 give a start x of -24.
                    val textX = slot.field_7873 - 4 - textWidth

                    guiGraphics.method_51439(this.field_22793, text, textX, textY, 0x404040, false)
                } else {

                    // Starts past the 18 px slot width plus a 4 px gap.
                    val textX = slot.field_7873 + 18 + 4

                    guiGraphics.method_51439(this.field_22793, text, textX, textY, 0x404040, false)
                }
            }
        }
    }
}
