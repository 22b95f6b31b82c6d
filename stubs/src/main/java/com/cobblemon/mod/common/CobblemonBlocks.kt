// Stand-in for Cobblemon's blocks: the disc shelf, the monitor and the damaged monitor.
package com.cobblemon.mod.common

import com.cobblemon.mod.common.block.DiscShelfBlock
import com.cobblemon.mod.common.block.MonitorBlock
import net.minecraft.class_2248
import net.minecraft.class_2378
import net.minecraft.class_2383
import net.minecraft.class_2680
import net.minecraft.class_2689
import net.minecraft.class_2960
import net.minecraft.class_4970
import net.minecraft.class_7923

object CobblemonBlocks {
    @JvmField val DISC_SHELF = register("disc_shelf", DiscShelfBlock(class_4970.class_2251.method_9637()))
    @JvmField val MONITOR = register("monitor", MonitorBlock(class_4970.class_2251.method_9637()))
    @JvmField val DAMAGED_MONITOR: class_2248 = register("damaged_monitor", object : class_2383(class_4970.class_2251.method_9637()) {
        override fun method_9515(builder: class_2689.class_2690<class_2248, class_2680>) {
            builder.method_11667(field_11177)
        }
    })

    /**
     * All three blocks get default settings here, with no hardness or sound set, unlike
     * Cobblemon's own blocks.
     */
    private fun <T : class_2248> register(name: String, block: T): T =
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("cobblemon", name), block)
}
