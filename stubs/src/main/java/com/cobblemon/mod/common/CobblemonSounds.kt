// Stand-in for Cobblemon's sounds, registered under their ids.
package com.cobblemon.mod.common

import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_3414
import net.minecraft.class_7923

object CobblemonSounds {
    @JvmField val PC_ON = register("pc.on")
    @JvmField val MONITOR_BREAK = register("block.monitor.break")
    val MONITOR_LOADING = register("block.monitor.loading")
    val MONITOR_INSERT = register("block.monitor.insert")

    private fun register(name: String): class_3414 {
        val id = class_2960.method_60655("cobblemon", name)
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id))
    }
}
