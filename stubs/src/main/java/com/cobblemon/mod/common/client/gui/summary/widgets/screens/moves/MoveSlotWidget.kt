// Stand-in for Cobblemon's move slot widget: its textures.
package com.cobblemon.mod.common.client.gui.summary.widgets.screens.moves

import net.minecraft.class_2960

/**
 * Cobblemon's class is a drawn widget; this stub holds only three texture ids.
 */
class MoveSlotWidget {
    companion object {
        val moveResource: class_2960 = class_2960.method_60655("cobblemon", "textures/gui/summary/summary_move.png")
        val moveOverlayResource: class_2960 = class_2960.method_60655("cobblemon", "textures/gui/summary/summary_move_overlay.png")
        val moveSelectedOverlayResource: class_2960 = class_2960.method_60655("cobblemon", "textures/gui/summary/summary_move_selected.png")
    }
}
