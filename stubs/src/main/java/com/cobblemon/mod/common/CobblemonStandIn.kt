// Stand-in for Cobblemon's own start: registers the blocks, items, block entity types and sounds that the
// mod uses, before the mod's entrypoints run.
package com.cobblemon.mod.common

import net.fabricmc.api.ModInitializer

class CobblemonStandIn : ModInitializer {
    override fun onInitialize() {
        listOf(CobblemonBlocks, CobblemonItems, CobblemonBlockEntities, CobblemonSounds)
    }
}
