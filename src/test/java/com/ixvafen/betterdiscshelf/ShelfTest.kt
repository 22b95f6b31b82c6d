/*
 * Checks the disc shelf blocks. A sneaking main-hand use opens the mod's shelf menu over the
 * shelf's block entity, quick-move carries one disc at a time between inventory and shelf, and the
 * shelf screen labels each slot. It also covers the classic shelf's placement, rotation and
 * mirroring, comparator output and drops on breaking, and how its state follows the monitor above
 * it. Each check builds its own world through Fixture and reads back block states, block entity
 * items, inventory slots and what the world or screen recorded.
 */
package com.ixvafen.betterdiscshelf

import com.cobblemon.mod.common.CobblemonBlocks
import com.cobblemon.mod.common.CobblemonItems
import com.cobblemon.mod.common.api.tms.TechnicalMachines
import com.cobblemon.mod.common.block.entity.DiscShelfBlockEntity
import com.cobblemon.mod.common.item.components.TMMoveComponent
import com.ixvafen.betterdiscshelf.Fixture.MONITOR
import com.ixvafen.betterdiscshelf.Fixture.SHELF
import com.ixvafen.betterdiscshelf.client.DiscShelfScreen
import net.minecraft.class_1268
import net.minecraft.class_1542
import net.minecraft.class_1747
import net.minecraft.class_1750
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_1937
import net.minecraft.class_2246
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_2383
import net.minecraft.class_2415
import net.minecraft.class_2470
import net.minecraft.class_2770
import net.minecraft.class_332
import net.minecraft.class_3929
import net.minecraft.class_638
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ShelfTest {
    private val classic = BetterDiscShelf.CLASSIC_DISC_SHELF
    /**
     * Picks the TM for the move at the given index of tmMap's values; the shelf screen labels
     * index 0 "Thunderbolt".
     */
    private fun tm(index: Int = 0) = TMMoveComponent.createStack(TechnicalMachines.tmMap.values.toList()[index].moveName)
    private fun items(world: class_1937, pos: class_2338 = SHELF) = (world.method_8321(pos) as DiscShelfBlockEntity).items

    /**
     * A new sneaking player uses the shelf, and the menu it opens is returned; callers find that
     * player again as the world's first player.
     */
    private fun openMenu(world: class_1937, pos: class_2338 = SHELF): DiscShelfMenu {
        val player = Fixture.player(world)
        player.method_5660(true)
        Fixture.use(player, pos)
        return player.field_7512 as DiscShelfMenu
    }

    @Test
    fun `a sneaking main-hand use opens the shelf menu on every disc shelf`() {
        val world = Fixture.world()
        val shelves = listOf(CobblemonBlocks.DISC_SHELF, BetterDiscShelf.OAK_DISC_SHELF, BetterDiscShelf.COPPER_DISC_SHELF, classic)
        shelves.forEachIndexed { i, shelf ->
            val pos = class_2338(i * 2, 64, 0)
            world.method_8652(pos, shelf.method_9564(), 3)
            val player = Fixture.player(world)
            player.method_5660(true)
            Fixture.use(player, pos)
            // The menu's container wraps the very block entity at that position.
            val container = (player.field_7512 as DiscShelfMenu).container as DiscShelfContainerWrapper
            assertSame(world.method_8321(pos), container.delegate)
            // Every shelf, the mod's or Cobblemon's, uses Cobblemon's disc shelf title key.
            assertEquals("block.cobblemon.disc_shelf", player.openedTitle.string)
        }
    }

    @Test
    fun `without sneaking, or with the off hand, the shelf's own use runs and no menu opens`() {
        val world = Fixture.world()
        world.method_8652(SHELF, BetterDiscShelf.OAK_DISC_SHELF.method_9564(), 3)
        val player = Fixture.player(world, class_1799(class_1802.field_8075))
        // Without sneaking, the shelf takes the held cat into slot 0 and no menu opens.
        Fixture.use(player, SHELF)
        assertNull(player.field_7512)
        assertTrue(items(world)[0].method_31574(class_1802.field_8075))

        player.method_5660(true)
        // Sneaking alone is not enough: an off-hand use still opens nothing.
        player.method_6122(class_1268.field_5810, tm())
        Fixture.use(player, SHELF, class_1268.field_5810)
        assertNull(player.field_7512)
    }

    @Test
    fun `quick-move puts valid discs into the first free shelf slot, one each, and back`() {
        val world = Fixture.world()
        world.method_8652(SHELF, classic.method_9564(), 3)
        val menu = openMenu(world)
        val player = world.method_18456()[0]
        val inventory = player.method_31548()
        // Inventory slot 9 holds three TMs and slot 10 an item that is not a disc.
        inventory.method_5447(9, tm().method_46651(3))
        inventory.method_5447(10, class_1799(class_1802.field_8600))

        // Menu slots 0–13 belong to the shelf, so menu slot 14 is inventory slot 9. Quick-move
        // puts one TM into shelf slot 0 and leaves two behind.
        assertFalse(menu.method_7601(player, 14).method_7960())
        assertEquals(1, items(world)[0].method_7947())
        assertEquals(2, inventory.method_5438(9).method_7947())

        // A non-disc, and an empty shelf slot, move nothing and return an empty stack.
        assertTrue(menu.method_7601(player, 15).method_7960())
        assertTrue(inventory.method_5438(10).method_31574(class_1802.field_8600))
        assertTrue(menu.method_7601(player, 1).method_7960())

        // Quick-moving shelf slot 0 sends the TM back onto the stack in inventory slot 9, which
        // holds 3 again.
        assertFalse(menu.method_7601(player, 0).method_7960())
        assertTrue(items(world)[0].method_7960())
        assertEquals(3, inventory.method_5438(9).method_7947())
        // An empty stack is never a valid disc.
        assertFalse(DiscShelfContainerWrapper.isValidDisc(class_1799.field_8037))
    }

    @Test
    fun `the shelf screen draws its background and names each disc beside its slot`() {
        val world = Fixture.world()
        world.method_8652(SHELF, classic.method_9564(), 3)
        items(world)[0] = tm()
        items(world)[1] = class_1799(class_1802.field_8075)
        val menu = openMenu(world)
        val player = world.method_18456()[0]
        // Opening through the handled-screen registry yields the mod's DiscShelfScreen for this
        // menu.
        val screen = class_3929.open(menu, player.method_31548(), player.openedTitle)
        val context = class_332()
        screen.method_25394(context, 0, 0, 0f)

        assertTrue(screen is DiscShelfScreen)
        assertTrue(context.drawn.contains(class_332.Drawn("better_disc_shelf:textures/gui/container/disc_shelf.png", 120, 3)))
        val tmLabel = context.drawn.single { it.what == "Thunderbolt" }
        val discLabel = context.drawn.single { it.what == "item.minecraft.music_disc_cat" }
        // Slot 0's label ends 4 pixels left of the slot, at 6 pixels per character: "Thunderbolt"
        // has 11, so it starts 4 + 66 = 70 left of the slot's x. Slot 1's label starts 22 to the
        // right of its slot.
        assertEquals(menu.method_7611(0).field_7873 - 4 - 6 * "Thunderbolt".length, tmLabel.x)
        assertEquals(menu.method_7611(1).field_7873 + 22, discLabel.x)
    }

    @Test
    fun `the classic shelf is placed facing away with the monitor's uses left, and turns with rotate and mirror`() {
        val world = Fixture.world()
        world.method_8652(MONITOR, Fixture.facing(CobblemonBlocks.MONITOR.method_9564()), 3)
        (Fixture.monitor(world) as BetterDiscShelfMonitorInterface).betterdiscshelf_setWriteUses(1)
        val item = class_1799(classic).method_7909() as class_1747
        // Places the shelf item as if clicked at SHELF with direction north.
        item.method_7712(class_1750(world, SHELF, class_2350.field_11043))

        val state = Fixture.shelf(world)
        // The shelf faces south, opposite the north given; it sees the monitor above and shows 3 −
        // 1 = 2 uses left.
        assertEquals(class_2350.field_11035, state.method_11654(class_2383.field_11177))
        assertTrue(state.method_11654(ClassicDiscShelfBlock.HAS_MONITOR))
        assertEquals(2, state.method_11654(ClassicDiscShelfBlock.USES_LEFT))
        // Rotating turns south into west; one mirror flips it to north and the other leaves it
        // south.
        assertEquals(class_2350.field_11039, state.method_26186(class_2470.field_11463).method_11654(class_2383.field_11177))
        assertEquals(class_2350.field_11043, state.method_26185(class_2415.field_11300).method_11654(class_2383.field_11177))
        assertEquals(class_2350.field_11035, state.method_26185(class_2415.field_11301).method_11654(class_2383.field_11177))
    }

    @Test
    fun `comparator output counts the discs, and the shelf hands uses on to its block entity`() {
        val world = Fixture.world()
        world.method_8652(SHELF, classic.method_9564(), 3)
        val player = Fixture.player(world, class_1799(class_1802.field_8075), tm())
        // The first use inserts the cat, then with slot 1 selected the second inserts the TM, so
        // the comparator reads 2.
        Fixture.use(player, SHELF)
        player.method_31548().field_7545 = 1
        Fixture.use(player, SHELF)
        assertEquals(2, Fixture.shelf(world).method_26176(world, SHELF))

        // Slot 2 is empty, so this use takes one disc back out: the comparator drops to 1 and one
        // of the two hands holds a disc again.
        player.method_31548().field_7545 = 2
        Fixture.use(player, SHELF)
        assertEquals(1, Fixture.shelf(world).method_26176(world, SHELF))
        assertEquals(1, player.method_31548().method_5438(0).method_7947() + player.method_31548().method_5438(1).method_7947())
    }

    @Test
    fun `breaking the shelf drops its discs on the server only, and not when a piston moves it`() {
        val world = Fixture.world()
        world.method_8652(SHELF, classic.method_9564(), 3)
        val moved = class_2338(5, 64, 0)
        world.method_8652(moved, classic.method_9564(), 3)
        items(world, moved)[0] = tm()
        // Replacing the shelf with air while the moved flag is set, as a piston does, drops
        // nothing.
        world.method_8320(moved).method_26192(world, moved, class_2246.field_10124.method_9564(), true)
        assertTrue(world.entities.isEmpty())

        items(world)[0] = class_1799(class_1802.field_8075)
        items(world)[3] = tm()

        // Breaking a shelf that holds two discs drops two item entities and removes its block
        // entity.
        world.method_8652(SHELF, class_2246.field_10124.method_9564(), 3)
        assertEquals(2, world.entities.count { it is class_1542 })
        assertNull(world.method_8321(SHELF))

        // A client world drops nothing when its shelf is broken.
        val client = class_638(null)
        client.method_8652(SHELF, classic.method_9564(), 3)
        (client.method_8321(SHELF) as DiscShelfBlockEntity).items[0] = tm()
        client.method_8652(SHELF, class_2246.field_10124.method_9564(), 3)
        assertTrue(client.entities.isEmpty())
    }

    @Test
    fun `breaking the shelf during a run clears the pending TM and stops the loading sound nearby`() {
        val world = Fixture.monitorOverShelf()
        // The blank TM in slot 0 goes into the monitor, then the electric gem in slot 1 starts a
        // write that leaves a pending TM.
        val player = Fixture.player(world, class_1799(CobblemonItems.BLANK_TM), class_1799(CobblemonItems.ELECTRIC_GEM))
        Fixture.use(player, MONITOR)
        player.method_31548().field_7545 = 1
        Fixture.use(player, MONITOR)
        val monitor = Fixture.monitor(world) as BetterDiscShelfMonitorInterface
        assertFalse(monitor.betterdiscshelf_getPendingTM().method_7960())

        // Breaking the shelf mid-run clears the pending TM and sends the nearby player a
        // stop-sound packet for the loading sound.
        world.method_8652(SHELF, class_2246.field_10124.method_9564(), 3)
        assertTrue(monitor.betterdiscshelf_getPendingTM().method_7960())
        assertTrue(player.field_13987.sent.any { it is class_2770 && it.method_11904().toString() == "cobblemon:block.monitor.loading" })
    }

    @Test
    fun `a monitor arriving or leaving above updates the shelf through the neighbour update`() {
        val world = Fixture.world()
        // Placed with progress 10 and nothing above, so the shelf has no monitor.
        world.method_8652(SHELF, classic.method_9564().method_11657(ClassicDiscShelfBlock.WIPE_PROGRESS, 10), 3)
        assertFalse(Fixture.shelf(world).method_11654(ClassicDiscShelfBlock.HAS_MONITOR))

        // A monitor arriving resets the progress to 0 and shows 3 uses left for a monitor with no
        // writes.
        world.method_8652(MONITOR, Fixture.facing(CobblemonBlocks.MONITOR.method_9564()), 3)
        var state = Fixture.shelf(world)
        assertTrue(state.method_11654(ClassicDiscShelfBlock.HAS_MONITOR))
        assertEquals(0, state.method_11654(ClassicDiscShelfBlock.WIPE_PROGRESS))
        assertEquals(3, state.method_11654(ClassicDiscShelfBlock.USES_LEFT))

        // With progress 4 and 1 use left, removing the monitor clears the progress but keeps
        // USES_LEFT.
        world.method_8652(SHELF, state.method_11657(ClassicDiscShelfBlock.WIPE_PROGRESS, 4).method_11657(ClassicDiscShelfBlock.USES_LEFT, 1), 3)
        world.method_8652(MONITOR, class_2246.field_10124.method_9564(), 3)
        state = Fixture.shelf(world)
        assertFalse(state.method_11654(ClassicDiscShelfBlock.HAS_MONITOR))
        assertEquals(0, state.method_11654(ClassicDiscShelfBlock.WIPE_PROGRESS))
        assertEquals(1, state.method_11654(ClassicDiscShelfBlock.USES_LEFT))
    }
}
