// Stand-ins for the widgets of Cobblemon's TM machine screen: its type, move, search and icon buttons.
package com.cobblemon.mod.common.client.gui.tmmachine

import net.minecraft.class_2561
import net.minecraft.class_4264

open class IconButton(x: Int, y: Int, private val onPress: () -> Unit = {}) : class_4264(x, y, 16, 16, class_2561.method_43473()) {
    override fun method_25306() = onPress()
}

class TypesScrollingWidget(x: Int, y: Int) : IconButton(x, y)

class MovesScrollingWidget(x: Int, y: Int) : IconButton(x, y)

class MoveSearchWidget(x: Int, y: Int) : IconButton(x, y)
