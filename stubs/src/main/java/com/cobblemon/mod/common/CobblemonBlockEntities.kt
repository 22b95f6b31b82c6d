// Stand-in for Cobblemon's block entity types.
package com.cobblemon.mod.common

import com.cobblemon.mod.common.block.entity.DiscShelfBlockEntity
import com.cobblemon.mod.common.block.entity.FossilMultiblockEntity
import net.minecraft.class_2591

/**
 * Built here without being registered, unlike Cobblemon's block entity types.
 */
object CobblemonBlockEntities {
    @JvmField val DISC_SHELF = class_2591<DiscShelfBlockEntity>(setOf(CobblemonBlocks.DISC_SHELF))
    @JvmField val MONITOR = class_2591<FossilMultiblockEntity>(setOf(CobblemonBlocks.MONITOR))
}
