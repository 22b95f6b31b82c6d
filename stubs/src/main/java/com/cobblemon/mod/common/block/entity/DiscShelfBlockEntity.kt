// Stand-in for Cobblemon's disc shelf block entity: 14 slots of one item each; a use puts a held valid disc
// into the first free slot, an empty-handed use takes the last disc out.
package com.cobblemon.mod.common.block.entity

import com.cobblemon.mod.common.CobblemonBlockEntities
import com.cobblemon.mod.common.item.interactive.TechnicalMachineItem
import net.minecraft.class_1263
import net.minecraft.class_1269
import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2371
import net.minecraft.class_2586
import net.minecraft.class_2680
import net.minecraft.class_3965
import net.minecraft.class_9062
import net.minecraft.class_9334

class DiscShelfBlockEntity(pos: class_2338, state: class_2680) : class_2586(CobblemonBlockEntities.DISC_SHELF, pos, state), class_1263 {
    /**
     * This stub neither saves nor loads these slots, so the discs are lost when the block entity
     * reloads; Cobblemon's shelf keeps its discs.
     */
    val items: class_2371<class_1799> = class_2371.method_10213(14, class_1799.field_8037)

    fun isValidItem(stack: class_1799): Boolean =
        stack.method_7909() is TechnicalMachineItem || stack.method_57826(class_9334.field_52175)

    fun handleUseItem(stack: class_1799, state: class_2680, level: class_1937, pos: class_2338, player: class_1657, hit: class_3965): class_9062 {
        val slot = items.indexOfFirst { it.method_7960() }
        if (slot < 0 || !isValidItem(stack)) return class_9062.field_47731
        if (!level.field_9236) {
            items[slot] = stack.method_46651(1)
            if (!player.method_7337()) stack.method_7934(1)
            method_5431()
        }
        return class_9062.method_55644(level.field_9236)
    }

    fun handleUseWithoutItem(state: class_2680, level: class_1937, pos: class_2338, player: class_1657, hit: class_3965): class_1269 {
        val slot = items.indexOfLast { !it.method_7960() }
        if (slot < 0) return class_1269.field_5811
        if (!level.field_9236) {
            val disc = method_5441(slot)
            if (!player.method_31548().method_7394(disc)) player.method_7328(disc, false)
            method_5431()
        }
        return class_1269.method_29236(level.field_9236)
    }

    override fun method_5439() = items.size
    override fun method_5442() = items.all { it.method_7960() }
    override fun method_5438(slot: Int): class_1799 = items[slot]
    override fun method_5434(slot: Int, amount: Int): class_1799 = items[slot].method_7971(amount)
    override fun method_5441(slot: Int): class_1799 = items.set(slot, class_1799.field_8037)
    override fun method_5447(slot: Int, stack: class_1799) { items[slot] = stack }
    override fun method_5443(player: class_1657) = true
    override fun method_5448() = items.replaceAll { class_1799.field_8037 }
    override fun method_5444() = 1
}
