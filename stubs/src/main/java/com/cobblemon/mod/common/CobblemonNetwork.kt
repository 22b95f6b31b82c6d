// Stand-in for Cobblemon's network: keeps the packets sent to each player.
package com.cobblemon.mod.common

import net.minecraft.class_3222

object CobblemonNetwork {
    val sent = mutableMapOf<class_3222, MutableList<Any>>()

    fun sendPacketToPlayer(player: class_3222, packet: Any) {
        sent.getOrPut(player) { mutableListOf() }.add(packet)
    }
}
