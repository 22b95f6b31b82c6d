/*
 * Checks runs on a monitor over a classic shelf: an amethyst shard wipes a TM into a blank TM, and
 * a type gem writes a TM of that type onto a blank one. A run shows in the shelf's block state.
 * PROCESS_TYPE is 1 for a wipe and 2 for a write, WIPE_PROGRESS counts steps from 1 up to 10, and
 * USES_LEFT is 3 minus the monitor's writes. Each step takes 13 ticks, so a run ends 9 × 13 = 117
 * ticks after it starts. The monitor keeps the pending TM, the write count and a break-on-eject
 * flag across a save.
 */
package com.ixvafen.betterdiscshelf

import com.cobblemon.mod.common.CobblemonBlocks
import com.cobblemon.mod.common.CobblemonItems
import com.cobblemon.mod.common.CobblemonSounds
import com.cobblemon.mod.common.api.tms.TechnicalMachines
import com.cobblemon.mod.common.api.types.ElementalTypes
import com.cobblemon.mod.common.block.MonitorBlock
import com.cobblemon.mod.common.block.MonitorBlock.MonitorScreen
import com.cobblemon.mod.common.block.entity.DiscShelfBlockEntity
import com.cobblemon.mod.common.block.entity.FossilMultiblockEntity
import com.cobblemon.mod.common.item.components.TMMoveComponent
import com.ixvafen.betterdiscshelf.ClassicDiscShelfBlock.Companion.PROCESS_TYPE
import com.ixvafen.betterdiscshelf.ClassicDiscShelfBlock.Companion.USES_LEFT
import com.ixvafen.betterdiscshelf.ClassicDiscShelfBlock.Companion.WIPE_PROGRESS
import com.ixvafen.betterdiscshelf.Fixture.MONITOR
import com.ixvafen.betterdiscshelf.Fixture.SHELF
import com.ixvafen.betterdiscshelf.mixin.FossilMultiblockEntityAccessor
import net.minecraft.class_1087
import net.minecraft.class_1088
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_2383
import net.minecraft.class_2398
import net.minecraft.class_2960
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_5819
import net.minecraft.class_638
import net.minecraft.class_777
import net.minecraft.class_7225
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class MonitorTest {
    /**
     * Picks the TM for the move at the given index of tmMap's values; index 2 is expected later to
     * be flamethrower.
     */
    private fun tm(type: Int = 0) = TMMoveComponent.createStack(TechnicalMachines.tmMap.values.toList()[type].moveName)
    /**
     * Reads the monitor block's SCREEN property, which holds what the monitor displays.
     */
    private fun screen(world: class_1937) = world.method_8320(MONITOR).method_11654(MonitorBlock.SCREEN)
    private fun monitorData(world: class_1937) = Fixture.monitor(world) as BetterDiscShelfMonitorInterface

    /** A monitor on a classic shelf, holding the disk a player put in with a use, and that player. */
    private fun withDisk(disk: class_1799, vararg held: class_1799): Pair<class_3218, class_3222> {
        // The disk is the first held stack, in slot 0, and the first use on the monitor inserts
        // it.
        val world = Fixture.monitorOverShelf() as class_3218
        val player = Fixture.player(world, disk, *held)
        Fixture.use(player, MONITOR)
        // Selecting slot 1 makes the next use hold the second stack given.
        player.method_31548().field_7545 = 1
        return world to player
    }

    @Test
    fun `an amethyst shard wipes the monitor's TM into a blank TM in nine ticks`() {
        val (world, player) = withDisk(tm(), class_1799(class_1802.field_27063, 2))
        Fixture.use(player, MONITOR)
        // Starting a wipe takes one of the two shards.
        assertEquals(1, player.method_5998(net.minecraft.class_1268.field_5808).method_7947())
        assertEquals(1, Fixture.shelf(world).method_11654(WIPE_PROGRESS))
        assertEquals(1, Fixture.shelf(world).method_11654(PROCESS_TYPE))
        assertEquals(MonitorScreen.BLUE_PROGRESS_1, screen(world))
        // Each further 13 ticks advances one step: after 8 × 13 = 104 ticks the screen reads
        // BLUE_PROGRESS_9.
        for (step in 2..9) {
            world.tick(13)
            assertEquals(MonitorScreen.valueOf("BLUE_PROGRESS_$step"), screen(world))
        }
        // A use while a run is in progress takes no shard and starts nothing new.
        Fixture.use(player, MONITOR)
        assertEquals(1, player.method_5998(net.minecraft.class_1268.field_5808).method_7947())
        // The tenth step, 117 ticks after the start, finishes the wipe.
        world.tick(13)

        // One blank TM replaces the TM, the screen turns green and WIPE_PROGRESS reaches 10.
        assertTrue(Fixture.disk(world).method_31574(CobblemonItems.BLANK_TM))
        assertEquals(1, Fixture.disk(world).method_7947())
        assertEquals(MonitorScreen.GREEN_PROGRESS_9, screen(world))
        assertEquals(10, Fixture.shelf(world).method_11654(WIPE_PROGRESS))
        assertTrue(world.sounds.containsAll(listOf(CobblemonSounds.MONITOR_LOADING, CobblemonSounds.MONITOR_INSERT)))

        // A use after a finished run clears both the progress and the process type.
        Fixture.use(player, MONITOR)
        assertEquals(0, Fixture.shelf(world).method_11654(WIPE_PROGRESS))
        assertEquals(0, Fixture.shelf(world).method_11654(PROCESS_TYPE))
    }

    @Test
    fun `a shard on a monitor without a TM, or a gem of a type without TMs, starts nothing`() {
        val (world, player) = withDisk(class_1799(CobblemonItems.BLANK_TM), class_1799(CobblemonItems.GRASS_GEM), class_1799(class_1802.field_27063))
        // The grass gem is refused: its count stays 1 and no pending TM is set.
        Fixture.use(player, MONITOR)
        assertEquals(0, Fixture.shelf(world).method_11654(WIPE_PROGRESS))
        assertTrue(monitorData(world).betterdiscshelf_getPendingTM().method_7960())
        assertEquals(1, player.method_31548().method_5438(1).method_7947())

        // The monitor is empty after that use, so the shard that follows meets a monitor without a
        // TM.
        assertTrue(Fixture.disk(world).method_7960())
        player.method_31548().field_7545 = 2
        Fixture.use(player, MONITOR)
        assertEquals(0, Fixture.shelf(world).method_11654(WIPE_PROGRESS))
        assertEquals(1, player.method_31548().method_5438(2).method_7947())
    }

    @Test
    fun `a run stops when its monitor joins a multiblock`() {
        val (world, player) = withDisk(tm(), class_1799(class_1802.field_27063))
        Fixture.use(player, MONITOR)
        world.tick(13)
        // Any non-null structure counts as the monitor joining a multiblock.
        Fixture.monitor(world).multiblockStructure = Any()
        world.tick(13)
        // One step later the run is cancelled and the shelf's state cleared.
        assertEquals(0, Fixture.shelf(world).method_11654(WIPE_PROGRESS))
        assertEquals(0, Fixture.shelf(world).method_11654(PROCESS_TYPE))
        world.tick(13 * 9)
        // Even after nine more steps the disk is still the original TM, so the cancelled run never
        // finished.
        assertTrue(Fixture.disk(world).method_7909() === CobblemonItems.TECHNICAL_MACHINE)
    }

    @Test
    fun `a type gem writes a random TM of that type onto a blank TM`() {
        val (world, player) = withDisk(class_1799(CobblemonItems.BLANK_TM), class_1799(CobblemonItems.ELECTRIC_GEM, 2))
        Fixture.use(player, MONITOR)
        // The pending TM is chosen as soon as the gem is used, and it already has the gem's type.
        val pending = monitorData(world).betterdiscshelf_getPendingTM()
        assertEquals(ElementalTypes.ELECTRIC, TMMoveComponent.getTMMove(pending)!!.elementalType)
        assertEquals(1, player.method_31548().method_5438(1).method_7947())
        assertEquals(2, Fixture.shelf(world).method_11654(PROCESS_TYPE))

        world.tick(9 * 13)
        // The finished disk is the very stack that was pending, not a copy.
        assertSame(pending, Fixture.disk(world))
        assertTrue(monitorData(world).betterdiscshelf_getPendingTM().method_7960())
        // The write count rises to 1, so USES_LEFT drops to 3 − 1 = 2.
        assertEquals(1, monitorData(world).betterdiscshelf_getWriteUses())
        assertEquals(2, Fixture.shelf(world).method_11654(USES_LEFT))
        assertEquals(10, Fixture.shelf(world).method_11654(WIPE_PROGRESS))
    }

    @Test
    fun `the third write breaks the monitor when its disk comes out`() {
        val (world, player) = withDisk(class_1799(CobblemonItems.BLANK_TM), class_1799(CobblemonItems.FIRE_GEM, 2))
        // Two earlier writes make this write the third.
        monitorData(world).betterdiscshelf_setWriteUses(2)
        Fixture.use(player, MONITOR)
        world.tick(9 * 13)
        // After the third write the monitor is flagged to break, and USES_LEFT shows 3 − 3 = 0.
        assertTrue(monitorData(world).betterdiscshelf_isBreakOnEject())
        assertEquals(0, Fixture.shelf(world).method_11654(USES_LEFT))

        // This use with the second fire gem ejects the disk instead of starting a run, so the gem
        // count stays 1.
        Fixture.use(player, MONITOR)
        assertEquals(1, player.method_31548().method_5438(1).method_7947())
        val broken = world.method_8320(MONITOR)
        assertTrue(broken.method_27852(CobblemonBlocks.DAMAGED_MONITOR))
        // The damaged monitor keeps the facing of the monitor it replaces.
        assertEquals(class_2350.field_11043, broken.method_11654(class_2383.field_11177))
        assertTrue(world.sounds.contains(CobblemonSounds.MONITOR_BREAK))
        assertEquals(10, world.particles.count { it === class_2398.field_11237 })
        assertEquals(0, Fixture.shelf(world).method_11654(WIPE_PROGRESS))
        // The written TM comes back into slot 0.
        assertTrue(player.method_31548().method_5438(0).method_7909() === CobblemonItems.TECHNICAL_MACHINE)
    }

    @Test
    fun `while break-on-eject is set no run starts, and the monitor's own use takes the disk out and breaks it`() {
        val (world, player) = withDisk(class_1799(CobblemonItems.BLANK_TM), class_1799(CobblemonItems.FIRE_GEM))
        // The flag is set before any write, so it alone blocks the gem use.
        monitorData(world).betterdiscshelf_setBreakOnEject(true)
        Fixture.use(player, MONITOR)
        assertEquals(0, Fixture.shelf(world).method_11654(WIPE_PROGRESS))
        assertEquals(1, player.method_31548().method_5438(1).method_7947())
        assertTrue(world.method_8320(MONITOR).method_27852(CobblemonBlocks.DAMAGED_MONITOR))
    }

    @Test
    fun `pending TM, write uses and break-on-eject survive a save and load, and are left out when unset`() {
        // An empty registry lookup is enough for these writes and reads.
        val lookup = object : class_7225.class_7874 {}
        val world = Fixture.monitorOverShelf()
        val empty = Fixture.monitor(world).method_38244(lookup)
        // Keys are written only when set, so a fresh monitor saves none of them.
        assertFalse(empty.method_10545("betterdiscshelf_pending_tm") || empty.method_10545("betterdiscshelf_write_uses") || empty.method_10545("betterdiscshelf_break_on_eject"))

        monitorData(world).betterdiscshelf_setPendingTM(tm(2))
        monitorData(world).betterdiscshelf_setWriteUses(2)
        monitorData(world).betterdiscshelf_setBreakOnEject(true)
        val saved = Fixture.monitor(world).method_38244(lookup)
        // A new block entity at the same position reads the saved tag back.
        val loaded = FossilMultiblockEntity(MONITOR, world.method_8320(MONITOR))
        loaded.method_58690(saved, lookup)
        val data = loaded as BetterDiscShelfMonitorInterface
        assertEquals("flamethrower", TMMoveComponent.getTMMove(data.betterdiscshelf_getPendingTM())!!.name)
        assertEquals(2, data.betterdiscshelf_getWriteUses())
        assertTrue(data.betterdiscshelf_isBreakOnEject())

        // Loading a tag without the keys resets the pending TM to empty and the write count to 0,
        // rather than keeping the earlier values.
        loaded.method_58690(empty, lookup)
        assertTrue(data.betterdiscshelf_getPendingTM().method_7960())
        assertEquals(0, data.betterdiscshelf_getWriteUses())
    }

    @Test
    fun `a blank TM shows the music screen, an empty monitor on a classic shelf the first blue one`() {
        val (world, player) = withDisk(class_1799(CobblemonItems.BLANK_TM))
        assertEquals(MonitorScreen.MUSIC, screen(world))
        assertSame(BetterDiscShelfMonitorInterface.BLANK_TM_RENDER_DATA, world.getBlockEntityRenderData(MONITOR))
        // Slot 3 is empty, so this use, with an empty hand, takes the blank TM out; the empty
        // monitor on its classic shelf then shows the first blue step.
        player.method_31548().field_7545 = 3
        Fixture.use(player, MONITOR)
        assertEquals(MonitorScreen.BLUE_PROGRESS_1, screen(world))

        // A monitor with no classic shelf anywhere near it.
        val lone = class_2338(10, 64, 10)
        world.method_8652(lone, CobblemonBlocks.MONITOR.method_9564(), 3)
        val shelf = DiscShelfBlockEntity(lone, world.method_8320(lone))
        // A disc shelf accepts blank TMs as valid items.
        assertTrue(shelf.isValidItem(class_1799(CobblemonItems.BLANK_TM)))
        // Without a classic shelf below, the empty monitor's screen stays OFF.
        assertEquals(MonitorScreen.OFF, (world.method_8321(lone) as FossilMultiblockEntity).getDiskScreen())
    }

    @Test
    fun `on the client a blank TM used on an empty monitor shows at once`() {
        // A client world, so the use runs on the client side.
        val client = class_638(null)
        client.method_8652(MONITOR, Fixture.facing(CobblemonBlocks.MONITOR.method_9564()), 3)
        val player = Fixture.player(client, class_1799(CobblemonItems.BLANK_TM))
        Fixture.use(player, MONITOR)
        assertTrue(Fixture.disk(client).method_31574(CobblemonItems.BLANK_TM))
        // The player's stack keeps its one item: the client shows the disk without taking it from
        // the hand.
        assertEquals(1, player.method_31548().method_5438(0).method_7947())
    }

    @Test
    fun `the client's model plugin swaps the music monitor model for one that shows blank TMs`() {
        Fixture.world()
        val music = class_2960.method_60654("cobblemon:block/monitor_music")
        // Baking only the music model also yields the mod's own monitor_music model.
        val models = class_1088.bakeAll(setOf(music))
        assertTrue(models.containsKey(class_2960.method_60654("better_disc_shelf:block/monitor_music")))
        val model: class_1087 = models[music]!!
        // Not a vanilla adapter, so its quads come from emitBlockQuads, which is given the world
        // and position.
        assertFalse(model.isVanillaAdapter)

        // Collects the quads the model emits for the monitor block in the given world.
        fun emitted(world: class_1937): List<class_777> = mutableListOf<class_777>().also { quads ->
            model.emitBlockQuads(world, world.method_8320(MONITOR), MONITOR, { class_5819.method_43047() }, quads::add)
        }
        val (blank, _) = withDisk(class_1799(CobblemonItems.BLANK_TM))
        val (holdingTm, _) = withDisk(tm())
        // With a blank TM the model emits the blank TM screen; with a written TM it emits
        // Cobblemon's music screen.
        assertEquals(listOf(class_777(class_2960.method_60654("better_disc_shelf:block/monitor_screen_blank_tm"))), emitted(blank))
        assertEquals(listOf(class_777(class_2960.method_60654("cobblemon:block/monitor_screen_music"))), emitted(holdingTm))
        // The plain quad query, with no world, still returns a list.
        assertNotNull(model.method_4707(null, null, class_5819.method_43047()))
    }
}
