// Stand-in for Cobblemon's move slot button: its disabled texture.
package com.cobblemon.mod.common.client.gui.interact.moveselect

import net.minecraft.class_2960

class MoveSlotButton {
    companion object {
        val moveDisabledResource: class_2960 = class_2960.method_60655("cobblemon", "textures/gui/interact/move_select_disabled.png")
    }
}
