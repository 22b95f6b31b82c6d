// Stand-in for Cobblemon's multiblock entity as a monitor uses it: one disk, its screen, inserting and
// taking out, and its own save and load.
package com.cobblemon.mod.common.block.entity

import com.cobblemon.mod.common.CobblemonBlockEntities
import com.cobblemon.mod.common.block.MonitorBlock
import com.cobblemon.mod.common.item.interactive.TechnicalMachineItem
import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2487
import net.minecraft.class_2586
import net.minecraft.class_2680
import net.minecraft.class_7225
import net.minecraft.class_9062

open class FossilMultiblockEntity(pos: class_2338, state: class_2680) : class_2586(CobblemonBlockEntities.MONITOR, pos, state) {
    /**
     * Stays null and is read nowhere here; Cobblemon's entity hands uses and saving to this
     * structure instead of holding a disk itself.
     */
    var multiblockStructure: Any? = null
    private var diskStack: class_1799 = class_1799.field_8037

    fun isValidDisk(stack: class_1799): Boolean = stack.method_7909() is TechnicalMachineItem

    fun getDiskScreen(): MonitorBlock.MonitorScreen =
        if (diskStack.method_7960()) MonitorBlock.MonitorScreen.OFF else MonitorBlock.MonitorScreen.DISC

    private fun updateMonitorScreen() {
        val level = method_10997() ?: return
        val state = level.method_8320(method_11016())
        if (state.method_28498(MonitorBlock.SCREEN)) level.method_8652(method_11016(), state.method_11657(MonitorBlock.SCREEN, getDiskScreen()), 3)
    }

    fun handleUseItem(stack: class_1799, state: class_2680, level: class_1937, pos: class_2338, player: class_1657, hand: class_1268): class_9062 {
        if (!diskStack.method_7960() || !isValidDisk(stack)) return class_9062.field_47731
        if (!level.field_9236) {
            diskStack = stack.method_46651(1)
            if (!player.method_7337()) stack.method_7934(1)
            updateMonitorScreen()
            method_5431()
        }
        return class_9062.method_55644(level.field_9236)
    }

    fun handleUseWithoutItem(state: class_2680, level: class_1937, pos: class_2338, player: class_1657): class_1269 {
        if (diskStack.method_7960()) return class_1269.field_5811
        if (!level.field_9236) {
            val disk = diskStack
            diskStack = class_1799.field_8037
            if (!player.method_31548().method_7394(disk)) player.method_7328(disk, false)
            updateMonitorScreen()
            method_5431()
        }
        return class_1269.method_29236(level.field_9236)
    }

    /**
     * Writes only the disk, where Cobblemon's entity also saves its multiblock structure.
     */
    override fun method_11007(nbt: class_2487, registries: class_7225.class_7874) {
        if (!diskStack.method_7960()) nbt.method_10566("DiskStack", diskStack.method_57358(registries))
    }

    override fun method_11014(nbt: class_2487, registries: class_7225.class_7874) {
        diskStack = if (nbt.method_10545("DiskStack")) class_1799.method_57360(registries, nbt.method_10580("DiskStack")).orElse(class_1799.field_8037) else class_1799.field_8037
    }
}
