// Stand-in for Cobblemon's TM move component: the move a TM stack holds.
package com.cobblemon.mod.common.item.components

import com.cobblemon.mod.common.CobblemonItems
import com.cobblemon.mod.common.api.moves.MoveTemplate
import com.cobblemon.mod.common.api.tms.TechnicalMachines
import net.minecraft.class_1799
import net.minecraft.class_9331

class TMMoveComponent {
    companion object {
        private val TYPE = class_9331<String>("cobblemon:tm_move") { it }

        fun getTMMove(stack: class_1799): MoveTemplate? {
            val name = stack.method_57824(TYPE) ?: return null
            return TechnicalMachines.tmMap.values.map { it.moveName }.firstOrNull { it.name == name }
        }

        fun createStack(move: MoveTemplate): class_1799 =
            class_1799(CobblemonItems.TECHNICAL_MACHINE).also { it.method_57379(TYPE, move.name) }
    }
}
