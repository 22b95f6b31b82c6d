/*
 * Checks the disc manager screen that a sneaking empty-hand use on a monitor opens: where it
 * places the nearby shelves, how it lists, searches and caps discs, and how its take and move
 * requests change the world. Every check builds the same scene through open(), then drives the
 * screen by clicking widgets at their positions and typing characters. It reads back the shelf
 * block entities, the player's inventory and the current screen. Requests sent through
 * ClientPlayNetworking are asserted on right after the send, so the checks rely on them being
 * handled before the call returns.
 */
package com.ixvafen.betterdiscshelf

import com.cobblemon.mod.common.CobblemonBlocks
import com.cobblemon.mod.common.api.tms.TechnicalMachines
import com.cobblemon.mod.common.block.entity.DiscShelfBlockEntity
import com.cobblemon.mod.common.item.components.TMMoveComponent
import com.ixvafen.betterdiscshelf.Fixture.MONITOR
import com.ixvafen.betterdiscshelf.client.DiscManagerScreen
import com.ixvafen.betterdiscshelf.client.RetroMonitorWidget
import com.ixvafen.betterdiscshelf.client.RetroShelfWidget
import com.ixvafen.betterdiscshelf.network.MoveDiscPayload
import com.ixvafen.betterdiscshelf.network.TakeDiscPayload
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_1542
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_339
import net.minecraft.class_3222
import net.minecraft.class_437
import net.minecraft.class_4185
import net.minecraft.class_638
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DiscManagerTest {
    /**
     * Two blocks west of the monitor on its row; the overview draws it at x 115, 100 pixels left
     * of the monitor's 215, so one block step is 50 pixels.
     */
    private val oak = class_2338(-2, 65, 0)
    /**
     * Two blocks east of the monitor and one block lower; the overview draws it at 315,215.
     */
    private val lowOak = class_2338(2, 64, 0)
    private val client = class_310.method_1551()
    /**
     * A getter, so each read builds a new stack; replaceAll { cat } therefore fills slots with
     * separate stacks rather than one shared instance.
     */
    private val cat get() = class_1799(class_1802.field_8075)

    /**
     * Returns the block entity's live list, so writes through it change the shelf without any use
     * or block update.
     */
    private fun items(world: class_1937, pos: class_2338) = (world.method_8321(pos) as DiscShelfBlockEntity).items

    /** The monitor on its classic shelf with two oak shelves around it, and a player who opens the manager. */
    private fun open(): Pair<class_1937, class_3222> {
        val world = Fixture.monitorOverShelf()
        world.method_8652(oak, Fixture.facing(BetterDiscShelf.OAK_DISC_SHELF.method_9564()), 3)
        world.method_8652(lowOak, Fixture.facing(BetterDiscShelf.OAK_DISC_SHELF.method_9564()), 3)
        // The oak shelf gets a cat disc in slot 0 and a TM in slot 1; the manager later labels
        // that TM "Thunderbolt".
        items(world, oak)[0] = cat
        items(world, oak)[1] = TMMoveComponent.createStack(TechnicalMachines.tmMap.values.first().moveName)
        // lowOak's slot 0 holds the disc later listed as item.minecraft.music_disc_blocks, so a
        // move into lowOak lands in slot 1.
        items(world, lowOak)[0] = class_1799(class_1802.field_8425)
        val player = Fixture.player(world)
        // Setting the client's world and player lets the screen opened by the use become
        // client.field_1755, which screen() reads.
        client.field_1687 = class_638(world)
        client.player = player
        reopen(player)
        return world to player
    }

    private fun reopen(player: class_3222) {
        // Sneaking is on only around the use, so later uses and clicks in the same check run
        // without sneaking.
        player.method_5660(true)
        Fixture.use(player, MONITOR)
        player.method_5660(false)
    }

    /**
     * The cast throws if any other screen is current, so a failed open shows up at the first call.
     */
    private fun screen() = client.field_1755 as DiscManagerScreen
    private fun widgets(screen: class_437 = screen()) = screen.method_25396().filterIsInstance<class_339>()
    private fun labels() = widgets().filterIsInstance<class_4185>().map { it.method_25369().string }
    /**
     * Presses one pixel inside the widget's top-left corner with button 0, so a hit depends only
     * on the widget's position.
     */
    private fun click(widget: class_339) = screen().method_25402(widget.method_46426() + 1.0, widget.method_46427() + 1.0, 0)
    private fun press(label: String) = click(widgets().filterIsInstance<class_4185>().first { it.method_25369().string == label })
    private fun shelfAt(x: Int, y: Int) = widgets().first { it is RetroShelfWidget && it.method_46426() == x && it.method_46427() == y }
    /** One frame of the screen: its last fill and what is drawn over it. */
    private fun overLastFill() = class_332().also { screen().method_25394(it, 0, 0, 0f) }.drawn.let { d -> d.drop(d.indexOfLast { it.what.startsWith("fill") }) }
    /**
     * Focuses the text field with a click, then feeds the text one character at a time through
     * charTyped, as keyboard input would.
     */
    private fun type(text: String) {
        click(widgets().first { it is net.minecraft.class_342 })
        text.forEach { screen().method_25400(it, 0) }
    }

    @Test
    fun `a sneaking empty hand on the monitor opens the manager with the shelves placed around it`() {
        val (world, player) = open()
        // The hand stays empty and the wipe progress stays 0, so the sneaking use opened the
        // manager without inserting anything or starting a run.
        assertTrue(player.method_31548().method_5438(0).method_7960())
        assertEquals(0, Fixture.shelf(world).method_11654(ClassicDiscShelfBlock.WIPE_PROGRESS))
        val monitor = widgets().single { it is RetroMonitorWidget }
        assertEquals(215 to 165, monitor.method_46426() to monitor.method_46427())
        // Blocks map to pixels as 50 per step from the monitor: oak (-2,65) gives 215 − 100 = 115,
        // 165; the classic shelf (0,64) gives 215, 165 + 50 = 215; lowOak (2,64) gives 315, 215.
        assertEquals(setOf(115 to 165, 215 to 215, 315 to 215), widgets().filterIsInstance<RetroShelfWidget>().map { it.method_46426() to it.method_46427() }.toSet())
        val context = class_332()
        screen().method_25394(context, 0, 0, 0f)
        // The oak shelf is drawn with its own front texture at its widget position.
        assertTrue(context.drawn.contains(class_332.Drawn("better_disc_shelf:textures/block/oak_disc_shelf_front.png", 115, 165)))

        click(shelfAt(115, 165))
        // A shelf view lists Back, then one label per slot in order: two filled slots and twelve
        // "Empty", so an oak shelf has fourteen slots.
        assertEquals(listOf("< Back", "item.minecraft.music_disc_cat", "Thunderbolt") + List(12) { "Empty" }, labels())
        press("< Back")
        // Back returns to the overview with all three shelves.
        assertEquals(3, widgets().count { it is RetroShelfWidget })
    }

    @Test
    fun `an east-facing monitor scans and places the shelves along its own row`() {
        val (world, player) = open()
        // Turning the monitor east makes the scan run along z. The new shelf at z = 2 lands two
        // columns right at 315,165, and the classic shelf below stays at 215,215. The oak shelves,
        // which now differ from the monitor only in depth, drop out.
        world.method_8652(MONITOR, Fixture.facing(CobblemonBlocks.MONITOR.method_9564(), net.minecraft.class_2350.field_11034), 3)
        world.method_8652(class_2338(0, 65, 2), BetterDiscShelf.OAK_DISC_SHELF.method_9564(), 3)
        reopen(player)
        assertEquals(setOf(315 to 165, 215 to 215), widgets().filterIsInstance<RetroShelfWidget>().map { it.method_46426() to it.method_46427() }.toSet())
    }

    @Test
    fun `the search box lists matching discs by name whatever the case, and Show All lists every disc`() {
        open()
        // Upper-case input still finds "Thunderbolt", and a Show All button comes first in the
        // results.
        type("THUNDER")
        assertEquals(listOf("Show All", "Thunderbolt"), labels())

        // Opening again gives a new screen with an empty search.
        open()
        press("Show All")
        // Show All gathers the discs of every shelf in the scene, listed alongside the Network
        // button.
        assertEquals(setOf("Network", "item.minecraft.music_disc_cat", "Thunderbolt", "item.minecraft.music_disc_blocks"), labels().toSet())
    }

    @Test
    fun `Show All lists at most 42 discs`() {
        val (world, player) = open()
        // Every slot of the three shelves gets a cat, and one more cat goes onto a new shelf at
        // (-1,65,0); the list still shows exactly 42.
        for (pos in listOf(oak, lowOak, Fixture.SHELF)) items(world, pos).replaceAll { cat }
        items(world, class_2338(-1, 65, 0).also { world.method_8652(it, BetterDiscShelf.OAK_DISC_SHELF.method_9564(), 3) })[0] = cat
        reopen(player)
        press("Show All")
        assertEquals(42, labels().count { it == "item.minecraft.music_disc_cat" })
    }

    @Test
    fun `taking a disc moves it into the inventory and the refreshed manager no longer lists it`() {
        val (world, player) = open()
        click(shelfAt(115, 165))
        press("item.minecraft.music_disc_cat")
        val before = screen()
        press("Take to Inventory")

        // The disc goes to inventory slot 0 and its shelf slot empties.
        assertTrue(player.method_31548().method_5438(0).method_31574(class_1802.field_8075))
        assertTrue(items(world, oak)[0].method_7960())
        // After a take, the manager is replaced by a new screen instance built from the changed
        // shelves.
        assertTrue(screen() !== before)
        press("Show All")
        assertTrue("item.minecraft.music_disc_cat" !in labels())
    }

    @Test
    fun `a take of an empty slot, a slot out of range or a shelf beyond reach changes nothing`() {
        val (world, player) = open()
        val before = screen()
        // On the oak shelf, slot 5 is empty, 14 is one past the last slot and -1 is below the
        // first; none of these may change anything.
        for (slot in listOf(5, 14, -1)) ClientPlayNetworking.send(TakeDiscPayload(MONITOR, oak, slot))
        // Twenty blocks east the shelf is out of reach, so even a take of the filled slot 0 is
        // refused.
        player.method_5814(20.0, 64.0, 0.0)
        ClientPlayNetworking.send(TakeDiscPayload(MONITOR, oak, 0))
        // Nothing was refreshed: the same screen instance is still open, the inventory is empty
        // and the cat is still on the shelf.
        assertSame(before, screen())
        assertTrue(player.method_31548().method_5442())
        assertTrue(items(world, oak)[0].method_31574(class_1802.field_8075))

        // Back within reach but with all 36 inventory slots full, the take still goes through, and
        // the disc is dropped into the world as an item entity.
        player.method_5814(0.5, 64.0, 2.5)
        repeat(36) { player.method_31548().method_5447(it, class_1799(class_1802.field_8600, 64)) }
        ClientPlayNetworking.send(TakeDiscPayload(MONITOR, oak, 0))
        assertTrue(world.entities.any { it is class_1542 && it.method_6983().method_31574(class_1802.field_8075) })
    }

    @Test
    fun `moving a disc puts one item into the lowest free slot of the shelf pressed`() {
        val (world, _) = open()
        click(shelfAt(115, 165))
        press("item.minecraft.music_disc_cat")
        // Once a disc is chosen, the frame ends with a fill followed by what is drawn over it,
        // which is the disc's action panel.
        assertEquals("fill aa000000", overLastFill().first().what)
        press("Move to...")
        // Move to... switches the screen into a shelf-picking mode whose prompt names the disc
        // being moved.
        assertTrue(overLastFill().any { it.what == "Select a shelf to move: item.minecraft.music_disc_cat" })
        // Clicking a shelf in that mode sends the move; lowOak's slot 0 is taken, so the cat goes
        // to slot 1.
        click(shelfAt(315, 215))

        assertTrue(items(world, oak)[0].method_7960())
        assertTrue(items(world, lowOak)[1].method_31574(class_1802.field_8075))
        click(shelfAt(315, 215))
        // lowOak's view now reads Back, the blocks disc, then the cat at index 2.
        assertEquals("item.minecraft.music_disc_cat", labels()[2])
    }

    @Test
    fun `a full shelf only shows Full, and a move for a monitor without its classic shelf or a far shelf changes nothing`() {
        val (world, player) = open()
        // With every lowOak slot filled, reopening makes the manager show that shelf as "Full".
        items(world, lowOak).replaceAll { cat }
        reopen(player)
        click(shelfAt(115, 165))
        press("Thunderbolt")
        press("Move to...")
        val moving = screen()
        // Pressing Full does nothing: no new screen, and the TM stays in oak slot 1.
        press("Full")
        assertSame(moving, screen())
        assertTrue(!items(world, oak)[1].method_7960())

        // A shelf seven blocks east of the monitor.
        val far = class_2338(7, 65, 0)
        world.method_8652(far, BetterDiscShelf.OAK_DISC_SHELF.method_9564(), 3)
        // A second monitor, set on top of the oak shelf, with no classic shelf beneath it.
        val lone = class_2338(-2, 66, 0)
        world.method_8652(lone, Fixture.facing(CobblemonBlocks.MONITOR.method_9564()), 3)
        ClientPlayNetworking.send(MoveDiscPayload(MONITOR, oak, 0, far))
        ClientPlayNetworking.send(MoveDiscPayload(lone, oak, 0, Fixture.SHELF))
        // Neither request moves the oak shelf's slot-0 disc anywhere, and the screen is not
        // refreshed.
        assertTrue(items(world, far).all { it.method_7960() } && items(world, Fixture.SHELF).all { it.method_7960() })
        assertSame(moving, screen())
    }
}
