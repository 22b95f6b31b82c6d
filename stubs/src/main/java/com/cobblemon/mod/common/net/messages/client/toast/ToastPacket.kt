// Stand-in for Cobblemon's toast packet.
package com.cobblemon.mod.common.net.messages.client.toast

import java.util.UUID
import net.minecraft.class_1799
import net.minecraft.class_2561
import net.minecraft.class_2960

/**
 * Holds fields only; Cobblemon's packet also encodes itself.
 */
class ToastPacket(
    val title: class_2561,
    val description: class_2561,
    val icons: List<class_1799>,
    val frameTexture: class_2960,
    val progress: Float,
    val progressColor: Int,
    val uuid: UUID,
    val behaviour: Behaviour,
    val duration: Long
) {
    enum class Behaviour { SHOW_OR_UPDATE }
}
