/*
 * Confirms in one pass that loading the mod registers fifteen disc shelf blocks with matching
 * block items, a creative tab listing them and the shelf menu type. It also confirms that the
 * monitor mixin has been applied. Each lookup goes through the game's registries by id, so a
 * missing or misnamed entry fails an assertion.
 */
package com.ixvafen.betterdiscshelf

import com.cobblemon.mod.common.CobblemonBlockEntities
import com.cobblemon.mod.common.block.entity.FossilMultiblockEntity
import net.minecraft.class_1747
import net.minecraft.class_2960
import net.minecraft.class_7923
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ModLoadsTest {
    @Test
    fun `the mod registers its shelves, creative tab and menu, and its mixins apply`() {
        // Creating a world forces Fixture's init, which starts the mod before the registries are
        // read.
        Fixture.world()
        val names = listOf("classic", "copper", "apricorn", "saccharine", "acacia", "bamboo", "birch", "cherry",
            "crimson", "dark_oak", "jungle", "mangrove", "oak", "spruce", "warped")
        // Each name becomes an id such as better_disc_shelf:oak_disc_shelf in the block registry.
        val shelves = names.map { class_7923.field_41175.method_10223(class_2960.method_60655("better_disc_shelf", "${it}_disc_shelf")) }
        for ((name, shelf) in names.zip(shelves)) {
            val item = class_7923.field_41178.method_10223(class_2960.method_60655("better_disc_shelf", "${name}_disc_shelf"))
            // The item under the same id must place that very block.
            assertSame(shelf, (item as class_1747).method_7711())
            // Cobblemon's disc shelf block entity type must accept each shelf's state, so every
            // shelf gets the shared block entity.
            assertTrue(CobblemonBlockEntities.DISC_SHELF.method_20526(shelf.method_9564()), name)
        }
        assertSame(BetterDiscShelf.CLASSIC_DISC_SHELF, shelves[0])

        val tab = class_7923.field_44687.method_10223(class_2960.method_60654("better_disc_shelf:main"))
        // The tab holds exactly these shelves, in the order of names.
        assertEquals(shelves, tab.method_47313().map { (it.method_7909() as class_1747).method_7711() })
        assertSame(BetterDiscShelf.CLASSIC_DISC_SHELF, (tab.method_7747().method_7909() as class_1747).method_7711())
        assertEquals("Better Disc Shelf", tab.method_7737().string)

        assertSame(ModMenuTypes.DISC_SHELF_MENU, class_7923.field_41187.method_10223(class_2960.method_60654("better_disc_shelf:disc_shelf_menu")))
        // The monitor's block entity class implements the mod's interface only when the mixin has
        // been applied.
        assertTrue(BetterDiscShelfMonitorInterface::class.java.isAssignableFrom(FossilMultiblockEntity::class.java))
    }
}
