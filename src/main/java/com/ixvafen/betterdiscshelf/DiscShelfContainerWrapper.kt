/*
 * Wraps another class_1263 so only its first 14 slots, indices 0..13, are visible, and holds the
 * disc test the menu also uses. Every slot-indexed call outside 0..13 is dropped, returning
 * class_1799.field_8037 or doing nothing, while the other calls pass straight to delegate.
 * method_5437 requires both the slot range and isValidDisc.
 */
package com.ixvafen.betterdiscshelf

import com.cobblemon.mod.common.CobblemonItems
import com.cobblemon.mod.common.item.interactive.TechnicalMachineItem
import net.minecraft.class_1263
import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_9334

class DiscShelfContainerWrapper(val delegate: class_1263) : class_1263 {
    companion object {
        @JvmStatic
        fun isValidDisc(stack: class_1799): Boolean {
            // An empty stack is rejected before its item is read, so empty slots never count as
            // discs.
            if (stack.method_7960()) return false
            val item = stack.method_7909()
            // The checks are OR-ed: any TechnicalMachineItem, one of three Cobblemon items, or a
            // stack with the class_9334.field_52175 component is enough.
            return item is TechnicalMachineItem ||
                    stack.method_31574(CobblemonItems.BLANK_TM) ||
                    stack.method_31574(CobblemonItems.UPGRADE) ||
                    stack.method_31574(CobblemonItems.DUBIOUS_DISC) ||
                    stack.method_57826(class_9334.field_52175)
        }
    }

    /**
     * Fixed at 14 to match the 0..13 range, whatever size delegate has.
     */
    override fun method_5439(): Int = 14

    override fun method_5442(): Boolean = delegate.method_5442()

    override fun method_5438(slot: Int): class_1799 {
        return if (slot in 0..13) delegate.method_5438(slot) else class_1799.field_8037
    }

    override fun method_5434(slot: Int, amount: Int): class_1799 {
        return if (slot in 0..13) delegate.method_5434(slot, amount) else class_1799.field_8037
    }

    override fun method_5441(slot: Int): class_1799 {
        return if (slot in 0..13) delegate.method_5441(slot) else class_1799.field_8037
    }

    override fun method_5447(slot: Int, stack: class_1799) {
        if (slot in 0..13) {
            delegate.method_5447(slot, stack)
        }
    }

    override fun method_5431() {
        delegate.method_5431()
    }

    override fun method_5443(player: class_1657): Boolean {
        return delegate.method_5443(player)
    }

    override fun method_5448() {
        delegate.method_5448()
    }

    override fun method_5435(player: class_1657) {
        delegate.method_5435(player)
    }

    override fun method_5432(player: class_1657) {
        delegate.method_5432(player)
    }

    /**
     * Each slot here holds at most one item.
     */
    override fun method_5444(): Int = 1

    override fun method_5437(slot: Int, stack: class_1799): Boolean {
        return slot in 0..13 && isValidDisc(stack)
    }
}
