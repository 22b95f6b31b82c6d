// Stand-in for Cobblemon's TM machine screen: mode 0 picks a type, 1 a move, 2 burns the TM, 3 shows
// neither panel; the back button returns to mode 0.
package com.cobblemon.mod.common.client.gui.tmmachine

import net.minecraft.class_1661
import net.minecraft.class_1703
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_465

class TMMachineScreen(handler: class_1703, inventory: class_1661, title: class_2561) : class_465<class_1703>(handler, inventory, title) {
    lateinit var typesScrollList: TypesScrollingWidget
    lateinit var movesScrollingList: MovesScrollingWidget
    lateinit var moveSearchWidget: MoveSearchWidget
    private var backButton: IconButton? = null
    private var burnButton: IconButton? = null

    override fun method_25426() {
        super.method_25426()
        typesScrollList = method_37063(TypesScrollingWidget(field_2776 + 4, field_2800 + 29))
        movesScrollingList = method_37063(MovesScrollingWidget(field_2776 + 4, field_2800 + 29))
        moveSearchWidget = method_37063(MoveSearchWidget(field_2776 + 4, field_2800 + 10))
        burnButton = method_37063(IconButton(field_2776 + 140, field_2800 + 116))
        backButton = method_37063(IconButton(field_2776 + 8, field_2800 + 8) { setScreenFromMode(0) })
        setScreenFromMode(0)
    }

    private fun setScreenFromMode(mode: Int) {
        toggleTypeSelect(mode == 0)
        toggleMoveSelect(mode == 1)
        toggleTMBurn(mode == 2)
        backButton?.field_22764 = mode != 0
    }

    private fun toggleTypeSelect(isVisible: Boolean) {
        typesScrollList.field_22764 = isVisible
    }

    private fun toggleMoveSelect(isVisible: Boolean) {
        movesScrollingList.field_22764 = isVisible
        moveSearchWidget.field_22764 = isVisible
    }

    private fun toggleTMBurn(isVisible: Boolean) {
        burnButton?.field_22764 = isVisible
    }

    /**
     * Draws no background in this stub, unlike Cobblemon's screen.
     */
    override fun method_2389(context: class_332, delta: Float, mouseX: Int, mouseY: Int) {
    }
}
