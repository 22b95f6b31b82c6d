/*
 * Builds the shared scene for these checks: it starts the mod once, when the object is first
 * touched, and makes worlds and players. It places a classic shelf with a monitor directly above
 * it. use() drives a block interaction with the stack from the chosen hand, and monitor(), disk()
 * and shelf() read back what that interaction changed.
 */
package com.ixvafen.betterdiscshelf

import com.cobblemon.mod.common.CobblemonBlocks
import com.cobblemon.mod.common.block.entity.FossilMultiblockEntity
import com.ixvafen.betterdiscshelf.mixin.FossilMultiblockEntityAccessor
import net.fabricmc.loader.stub.Loader
import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_2383
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_3225
import net.minecraft.class_3965

/** The mod started once in the stand-in loader, and a small world: a classic shelf with a monitor on it. */
object Fixture {
    /**
     * The classic shelf's position; MONITOR is the block directly above it.
     */
    val SHELF = class_2338(0, 64, 0)
    val MONITOR = class_2338(0, 65, 0)

    init {
        // Runs once, the first time anything in the object is used, so any check that touches
        // Fixture has the mod registered before it builds a world.
        Loader.start()
    }

    fun world() = class_3218()

    /**
     * Places the player at the centre of the block two south of the shelf's column, within reach
     * of the shelf and the monitor; held stacks fill inventory slots 0, 1, 2 … in the order given.
     */
    fun player(world: class_1937, vararg held: class_1799) = class_3222(world).also { player ->
        player.method_5814(0.5, 64.0, 2.5)
        held.forEachIndexed { i, stack -> player.method_31548().method_5447(i, stack) }
    }

    /**
     * Defaults to north, the facing every scene uses unless a check turns a block.
     */
    fun facing(state: class_2680, facing: class_2350 = class_2350.field_11043) = state.method_11657(class_2383.field_11177, facing)

    /** A classic shelf placed first, then a monitor on it, so the shelf sees the monitor arrive. */
    fun monitorOverShelf(world: class_1937 = world()): class_1937 {
        world.method_8652(SHELF, facing(BetterDiscShelf.CLASSIC_DISC_SHELF.method_9564()), 3)
        world.method_8652(MONITOR, facing(CobblemonBlocks.MONITOR.method_9564()), 3)
        return world
    }

    /**
     * Runs the server interaction manager's block use with a hit at pos, taking the stack from the
     * given hand, the main hand by default.
     */
    fun use(player: class_3222, pos: class_2338, hand: class_1268 = class_1268.field_5808): class_1269 =
        class_3225.method_14262(player, player.method_37908(), player.method_5998(hand), hand, class_3965(pos))

    fun monitor(world: class_1937) = world.method_8321(MONITOR) as FossilMultiblockEntity

    /**
     * Reads the disk through the accessor mixin on FossilMultiblockEntity.
     */
    fun disk(world: class_1937): class_1799 = (monitor(world) as FossilMultiblockEntityAccessor).betterdiscshelf_getDiskStack()

    fun shelf(world: class_1937): class_2680 = world.method_8320(SHELF)
}
