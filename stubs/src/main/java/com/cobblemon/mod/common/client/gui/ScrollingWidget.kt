// Stand-in for Cobblemon's scrolling list widget: placed at left/top, draws its scrollbar when it scrolls.
package com.cobblemon.mod.common.client.gui

import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_4280

abstract class ScrollingWidget<T : class_4280.class_4281<T>>(
    top: Int,
    val left: Int,
    width: Int,
    height: Int,
    slotHeight: Int,
    val scrollBarWidth: Int
) : class_4280<T>(class_310.method_1551(), width, height, top, slotHeight) {
    init {
        method_46421(left)
    }

    override fun method_25322() = field_22758 - scrollBarWidth

    /**
     * Empty in this stub, whereas Cobblemon's widget draws its scrollbar here.
     */
    open fun renderScrollbar(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
    }

    override fun method_48579(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        super.method_48579(context, mouseX, mouseY, delta)
        if (method_25331() > 0) renderScrollbar(context, mouseX, mouseY, delta)
    }
}
