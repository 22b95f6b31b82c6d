/*
 * Runs a shelf block whose block state tracks a disc process for the monitor directly above it:
 * whether a monitor is there, a WIPE_PROGRESS step counter, a PROCESS_TYPE (1 wipe, 2 write) and
 * USES_LEFT. Item interaction is handed to DiscShelfBlockEntity. startProcess sets progress to 1,
 * shows BLUE_PROGRESS_1 on the monitor and schedules method_9588. That method advances one step
 * per call until step 9 applies the wipe or write to the monitor's disk through the
 * FossilMultiblockEntityAccessor and BetterDiscShelfMonitorInterface casts. A process runs only
 * while the monitor above has a FossilMultiblockEntity with no multiblockStructure. Write counts
 * live on the monitor and are mirrored into USES_LEFT on placement, when a monitor appears and
 * after each write.
 */
package com.ixvafen.betterdiscshelf

import com.cobblemon.mod.common.CobblemonBlocks
import com.cobblemon.mod.common.CobblemonItems
import com.cobblemon.mod.common.CobblemonSounds
import com.cobblemon.mod.common.block.MonitorBlock
import com.cobblemon.mod.common.block.entity.DiscShelfBlockEntity
import com.cobblemon.mod.common.block.entity.FossilMultiblockEntity
import com.cobblemon.mod.common.item.interactive.TechnicalMachineItem
import com.ixvafen.betterdiscshelf.mixin.FossilMultiblockEntityAccessor
import com.mojang.serialization.MapCodec

import net.minecraft.class_1264
import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1657
import net.minecraft.class_1750
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_2237
import net.minecraft.class_2248
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_2383
import net.minecraft.class_2415
import net.minecraft.class_2464
import net.minecraft.class_2470
import net.minecraft.class_2586
import net.minecraft.class_2680
import net.minecraft.class_2689
import net.minecraft.class_2746
import net.minecraft.class_2753
import net.minecraft.class_2758
import net.minecraft.class_2770
import net.minecraft.class_2960
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_3419
import net.minecraft.class_3965
import net.minecraft.class_4970
import net.minecraft.class_5819
import net.minecraft.class_7923
import net.minecraft.class_9062

/**
 * Upgraded Disc Shelf Block.
 * Supports horizontal orientation and multiblock integration with the monitor.
 */
class ClassicDiscShelfBlock(properties: class_4970.class_2251) : class_2237(properties) {

    companion object {
        /**
         * CODEC wraps the one-argument constructor and is what method_53969 returns, so the
         * properties argument is the block's only construction input.
         */
        val CODEC: MapCodec<ClassicDiscShelfBlock> = method_54094(::ClassicDiscShelfBlock)
        val FACING: class_2753 = class_2383.field_11177
        val HAS_MONITOR: class_2746 = class_2746.method_11825("has_monitor")
        /**
         * WIPE_PROGRESS: 0 is idle, 1 to 9 are running steps that method_9588 advances, and 10
         * marks a finished wipe or write; only 1..9 keep the process scheduled.
         */
        val WIPE_PROGRESS: class_2758 = class_2758.method_11867("wipe_progress", 0, 10)
        /**
         * PROCESS_TYPE picks the step-9 branch: 1 wipes, 2 writes, and 0 is the idle value every
         * reset writes back.
         */
        val PROCESS_TYPE: class_2758 = class_2758.method_11867("process_type", 0, 2)
        /** Decrements by 1 per write to monitor. 0 = exhausted (breaks on eject). */
        val USES_LEFT: class_2758 = class_2758.method_11867("uses_left", 0, 3)

        /**
         * Each place that syncs USES_LEFT derives it as MAX_WRITE_USES minus the monitor's write
         * count, clamped to 0..3: 1 write gives 2 left, and 4 writes give 0.
         */
        private const val MAX_WRITE_USES = 3
    }

    init {
        // Default state: no monitor, idle progress and type, and a full USES_LEFT, matching a
        // shelf that has never been synced to a monitor.
        method_9590(
            field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(HAS_MONITOR, false)
                .method_11657(WIPE_PROGRESS, 0)
                .method_11657(PROCESS_TYPE, 0)
                .method_11657(USES_LEFT, MAX_WRITE_USES)
        )
    }

    override fun method_53969(): MapCodec<ClassicDiscShelfBlock> = CODEC

    override fun method_10123(pos: class_2338, state: class_2680): class_2586 = DiscShelfBlockEntity(pos, state)

    override fun method_9515(builder: class_2689.class_2690<class_2248, class_2680>) {
        // Every property this class reads or writes is listed here, so the state set can hold all
        // five.
        builder.method_11667(FACING, HAS_MONITOR, WIPE_PROGRESS, PROCESS_TYPE, USES_LEFT)
    }

    override fun method_9604(state: class_2680): class_2464 = class_2464.field_11458

    override fun method_9598(state: class_2680, rotation: class_2470): class_2680 {
        // Only FACING changes; the monitor link, progress, type and remaining uses carry over.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)))
    }

    override fun method_9569(state: class_2680, mirror: class_2415): class_2680 {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)))
    }

    override fun method_9605(ctx: class_1750): class_2680 {
        // The monitor only counts when it sits exactly one block above, the same offset every
        // other method in this class checks.
        val aboveState = ctx.method_8045().method_8320(ctx.method_8037().method_10084())
        val hasMonitor = aboveState.method_27852(CobblemonBlocks.MONITOR)
        
        // Without a monitor entity the shelf starts with all uses; with one, USES_LEFT mirrors the
        // writes the monitor already recorded, e.g. 2 recorded writes give 1.
        var initialUses = MAX_WRITE_USES
        if (hasMonitor) {
            val monitor = ctx.method_8045().method_8321(ctx.method_8037().method_10084()) as? FossilMultiblockEntity
            if (monitor != null) {
                // The cast is unchecked, so every FossilMultiblockEntity reaching here must
                // implement BetterDiscShelfMonitorInterface.
                val used = (monitor as BetterDiscShelfMonitorInterface).betterdiscshelf_getWriteUses()
                initialUses = (MAX_WRITE_USES - used).coerceIn(0, MAX_WRITE_USES)
            }
        }
        
        // Progress and type start at 0, so a freshly placed shelf never resumes an earlier
        // process.
        return method_9564()
            .method_11657(FACING, ctx.method_8042().method_10153())
            .method_11657(HAS_MONITOR, hasMonitor)
            .method_11657(WIPE_PROGRESS, 0)
            .method_11657(PROCESS_TYPE, 0)
            .method_11657(USES_LEFT, initialUses)
    }

    override fun method_9615(
        state: class_2680,
        level: class_1937,
        pos: class_2338,
        oldState: class_2680,
        isMoving: Boolean
    ) {
        // Acts only when the block is newly placed here, not on a state change of the same block,
        // and only where field_9236 is false, so progress updates do not replay the power-on cue.
        if (!state.method_27852(oldState.method_26204()) && !level.field_9236) {
            val monitorPos = pos.method_10084()
            val monitorState = level.method_8320(monitorPos)
            if (monitorState.method_27852(CobblemonBlocks.MONITOR)) {
                val monitor = level.method_8321(monitorPos) as? FossilMultiblockEntity
                // The PC_ON cue and screen refresh apply only to a monitor that is not part of a
                // multiblockStructure.
                if (monitor != null && monitor.multiblockStructure == null) {
                    level.method_8396(null, monitorPos, CobblemonSounds.PC_ON, class_3419.field_15245, 1.0f, 1.0f)
                    (monitor as FossilMultiblockEntityAccessor).betterdiscshelf_updateMonitorScreen()
                }
            }
        }
        super.method_9615(state, level, pos, oldState, isMoving)
    }

    override fun method_55766(
        state: class_2680,
        level: class_1937,
        pos: class_2338,
        player: class_1657,
        hit: class_3965
    ): class_1269 {
        // If the entity at pos is missing or is not a DiscShelfBlockEntity, field_5811 is returned
        // instead of delegating.
        val be = level.method_8321(pos) as? DiscShelfBlockEntity ?: return class_1269.field_5811
        return be.handleUseWithoutItem(state, level, pos, player, hit)
    }

    override fun method_55765(
        stack: class_1799,
        state: class_2680,
        level: class_1937,
        pos: class_2338,
        player: class_1657,
        hand: class_1268,
        hit: class_3965
    ): class_9062 {
        val be = level.method_8321(pos) as? DiscShelfBlockEntity ?: return class_9062.field_47732
        return be.handleUseItem(stack, state, level, pos, player, hit)
    }

    override fun method_9498(state: class_2680): Boolean = true

    override fun method_9572(state: class_2680, level: class_1937, pos: class_2338): Int {
        val be = level.method_8321(pos) as? DiscShelfBlockEntity ?: return 0
        // Counts non-empty stacks, capped at 14; a missing entity or null items give 0, and 5
        // filled slots give 5.
        return be.items?.count { !it.method_7960() }?.coerceIn(0, 14) ?: 0
    }

    override fun method_9536(
        state: class_2680,
        level: class_1937,
        pos: class_2338,
        newState: class_2680,
        movedByPiston: Boolean
    ) {
        // A state change of this same block, such as a progress or USES_LEFT update, must not drop
        // items or touch the monitor, so it only calls the superclass.
        if (state.method_27852(newState.method_26204())) {
            super.method_9536(state, level, pos, newState, movedByPiston)
            return
        }

        // Cleanup runs only where field_9236 is false and not for a piston move, which skips the
        // drops, monitor and sound steps.
        if (!level.field_9236 && !movedByPiston) {
            val be = level.method_8321(pos) as? DiscShelfBlockEntity
            if (be != null) {
                for (i in be.items.indices) {
                    val stack = be.items[i]
                    if (!stack.method_7960()) {
                        // Each non-empty stack is spawned at the block centre (+0.5 on every
                        // axis), then its slot is set to the empty stack.
                        class_1264.method_5449(
                            level,
                            pos.method_10263() + 0.5,
                            pos.method_10264() + 0.5,
                            pos.method_10260() + 0.5,
                            stack
                        )
                        be.items[i] = class_1799.field_8037
                    }
                }
            }
            
            val monitorPos = pos.method_10084()
            val monitorState = level.method_8320(monitorPos)
            if (monitorState.method_27852(CobblemonBlocks.MONITOR)) {
                val monitor = level.method_8321(monitorPos) as? FossilMultiblockEntity
                if (monitor != null && monitor.multiblockStructure == null) {
                    // A process still in steps 1..9 never reached its write, so its pending TM is
                    // cleared; a finished process (10) leaves the pending TM alone.
                    if (state.method_11654(WIPE_PROGRESS) in 1..9) {
                        (monitor as BetterDiscShelfMonitorInterface).betterdiscshelf_setPendingTM(class_1799.field_8037)
                    }
                    (monitor as FossilMultiblockEntityAccessor).betterdiscshelf_updateMonitorScreen()
                }
            }

            // Any non-zero progress, including the finished value 10, sends the stop packet for
            // the loading sound.
            if (state.method_11654(WIPE_PROGRESS) > 0) {
                stopLoadingSound(level, pos)
            }
        }
        super.method_9536(state, level, pos, newState, movedByPiston)
    }

    override fun method_9612(
        state: class_2680,
        level: class_1937,
        pos: class_2338,
        block: class_2248,
        fromPos: class_2338,
        isMoving: Boolean
    ) {
        if (level.field_9236) return

        val currentHasMonitor = state.method_11654(HAS_MONITOR)
        val monitorPos = pos.method_10084()
        val monitorState = level.method_8320(monitorPos)
        val isMonitorAbove = monitorState.method_27852(CobblemonBlocks.MONITOR)

        if (isMonitorAbove) {
            if (!currentHasMonitor) {
                // Monitor just appeared — sync USES_LEFT from monitor state
                val monitor = level.method_8321(monitorPos) as? FossilMultiblockEntity
                val monitorAccess = monitor as BetterDiscShelfMonitorInterface?
                val writeUses = monitorAccess?.betterdiscshelf_getWriteUses() ?: 0
                // One recorded write gives USES_LEFT 2; a missing entity leaves the nullable cast
                // null, so writeUses falls back to 0 and the shelf shows all 3 uses.
                val syncedUsesLeft = (MAX_WRITE_USES - writeUses).coerceIn(0, MAX_WRITE_USES)

                // Linking a monitor also resets progress and type, so the shelf starts idle under
                // the new monitor.
                level.method_8652(
                    pos,
                    state.method_11657(HAS_MONITOR, true)
                        .method_11657(WIPE_PROGRESS, 0)
                        .method_11657(PROCESS_TYPE, 0)
                        .method_11657(USES_LEFT, syncedUsesLeft),
                    3
                )
                
                // Activation cue: play PC_ON if monitor is not yet multiblock linked
                if (monitor != null && monitor.multiblockStructure == null) {
                    level.method_8396(null, monitorPos, CobblemonSounds.PC_ON, class_3419.field_15245, 1.0f, 1.0f)
                    (monitor as FossilMultiblockEntityAccessor).betterdiscshelf_updateMonitorScreen()
                }
            }
        } else {
            // Losing the monitor resets the link flag, progress and type and stops the sound;
            // USES_LEFT keeps its last value until a monitor is linked again.
            if (currentHasMonitor) {
                level.method_8652(
                    pos,
                    state.method_11657(HAS_MONITOR, false)
                        .method_11657(WIPE_PROGRESS, 0)
                        .method_11657(PROCESS_TYPE, 0),
                    3
                )
                stopLoadingSound(level, pos)
            }
        }
    }

    /**
     * Sends a stop packet for the monitor loading sound; only class_3222 players whose method_5649
     * result against the block's integer coordinates is under 4096.0 receive it.
     */
    private fun stopLoadingSound(level: class_1937, pos: class_2338) {
        if (level.field_9236) return
        val packet = class_2770(
            class_2960.method_60654("cobblemon:block.monitor.loading"),
            class_3419.field_15245
        )
        level.method_18456().forEach { player ->
            if (player.method_5649(pos.method_10263().toDouble(), pos.method_10264().toDouble(), pos.method_10260().toDouble()) < 4096.0) {
                (player as? class_3222)?.field_13987?.method_14364(packet)
            }
        }
    }

    /**
     * Starts a wipe (type 1) or write (type 2) and does nothing where field_9236 is true. A write
     * only succeeds at step 9 if the monitor's pending TM was set beforehand and its disk is a
     * BLANK_TM.
     */
    fun startProcess(level: class_1937, pos: class_2338, state: class_2680, monitorPos: class_2338, monitorState: class_2680, type: Int) {
        if (level.field_9236) return
        
        // Set initial progress (1/9) and type
        level.method_8652(pos, state.method_11657(WIPE_PROGRESS, 1).method_11657(PROCESS_TYPE, type), 3)

        level.method_8652(monitorPos, monitorState.method_11657(MonitorBlock.SCREEN, MonitorBlock.MonitorScreen.BLUE_PROGRESS_1), 3)
        
        // Play loading sound at monitor
        val loadingSoundId = class_2960.method_60654("cobblemon:block.monitor.loading")
        // If the loading sound id is not registered, the process still runs, just without the
        // sound.
        val loadingSound = class_7923.field_41172.method_10223(loadingSoundId)
        if (loadingSound != null) {
            level.method_8396(null, monitorPos, loadingSound, class_3419.field_15245, 0.8f, 1.0f)
        }

        // Start ticking
        level.method_39279(pos, this, 13)
    }

    /**
     * Each call advances a running process one step; progress 0 or 10 falls through with no
     * effect, which ends the chain because nothing reschedules it.
     */
    override fun method_9588(state: class_2680, level: class_3218, pos: class_2338, random: class_5819) {
        val progress = state.method_11654(WIPE_PROGRESS)
        val pType = state.method_11654(PROCESS_TYPE)
        
        if (progress in 1..9) {
            val monitorPos = pos.method_10084()
            val monitorState = level.method_8320(monitorPos)
            
            if (monitorState.method_27852(CobblemonBlocks.MONITOR)) {
                val monitor = level.method_8321(monitorPos) as? FossilMultiblockEntity
                // A missing entity or a monitor that joined a multiblockStructure cancels the
                // process: the sound stops, progress and type reset, and nothing is rescheduled.
                if (monitor == null || monitor.multiblockStructure != null) {
                    stopLoadingSound(level, pos)
                    level.method_8652(pos, state.method_11657(WIPE_PROGRESS, 0).method_11657(PROCESS_TYPE, 0), 3)
                    return
                }

                // Step 9 finishes the process instead of advancing, and never reschedules.
                if (progress == 9) {
                    stopLoadingSound(level, pos)
                    val insertSoundId = class_2960.method_60654("cobblemon:block.monitor.insert")
                    val insertSound = class_7923.field_41172.method_10223(insertSoundId)
                    if (insertSound != null) {
                        level.method_8396(null, monitorPos, insertSound, class_3419.field_15245, 0.8f, 1.0f)
                    }
                    // An exception resets the shelf to idle and is logged, but disk or pending-TM
                    // changes made before it are not rolled back.
                    try {
                        val access = monitor as FossilMultiblockEntityAccessor
                        val monAccess = monitor as BetterDiscShelfMonitorInterface
                        val currentDisk = access.betterdiscshelf_getDiskStack()
                        
                        when (pType) {
                            1 -> { // Wipe
                                val item = currentDisk.method_7909()
                                // A wipe needs a TechnicalMachineItem on the disk, which becomes
                                // one BLANK_TM with GREEN_PROGRESS_9 shown; any other disk resets
                                // the shelf to idle instead.
                                if (item is TechnicalMachineItem) {
                                    access.betterdiscshelf_setDiskStack(class_1799(CobblemonItems.BLANK_TM, 1))
                                    access.betterdiscshelf_updateMonitorScreen()
                                    level.method_8652(monitorPos, monitorState.method_11657(MonitorBlock.SCREEN, MonitorBlock.MonitorScreen.GREEN_PROGRESS_9), 3)
                                    // Mark the wipe as complete
                                    level.method_8652(pos, state.method_11657(WIPE_PROGRESS, 10), 3)
                                } else {
                                    level.method_8652(pos, state.method_11657(WIPE_PROGRESS, 0).method_11657(PROCESS_TYPE, 0), 3)
                                    access.betterdiscshelf_updateMonitorScreen()
                                }
                            }
                            2 -> { // Write
                                val generatedTM = monAccess.betterdiscshelf_getPendingTM()
                                // A write needs a BLANK_TM disk and a non-empty pending TM; the
                                // pending TM replaces the disk and is then cleared, so it is used
                                // once.
                                if (currentDisk.method_31574(CobblemonItems.BLANK_TM) && !generatedTM.method_7960()) {
                                    access.betterdiscshelf_setDiskStack(generatedTM)
                                    monAccess.betterdiscshelf_setPendingTM(class_1799.field_8037)
                                    // For example, going from 2 to 3 writes reaches
                                    // MAX_WRITE_USES, sets break-on-eject, and syncs USES_LEFT to
                                    // 0.
                                    val newWriteUses = monAccess.betterdiscshelf_getWriteUses() + 1
                                    monAccess.betterdiscshelf_setWriteUses(newWriteUses)
                                    // The third write marks the disk to break on eject.
                                    if (newWriteUses >= MAX_WRITE_USES) {
                                        monAccess.betterdiscshelf_setBreakOnEject(true)
                                    }
                                    access.betterdiscshelf_updateMonitorScreen()
                                    val syncedUsesLeft = (MAX_WRITE_USES - newWriteUses).coerceIn(0, MAX_WRITE_USES)
                                    level.method_8652(pos, state.method_11657(USES_LEFT, syncedUsesLeft).method_11657(WIPE_PROGRESS, 10), 3)
                                } else {
                                    // A failed write also clears the pending TM, so a later write
                                    // needs it supplied again.
                                    monAccess.betterdiscshelf_setPendingTM(class_1799.field_8037)
                                    level.method_8652(pos, state.method_11657(WIPE_PROGRESS, 0).method_11657(PROCESS_TYPE, 0), 3)
                                    access.betterdiscshelf_updateMonitorScreen()
                                }
                            }
                        }
                        monitor.method_5431()
                        // The monitor state is read again because the branches above may have
                        // changed its screen; it is passed as both arguments to method_8413.
                        val currentState = level.method_8320(monitorPos)
                        level.method_8413(monitorPos, currentState, currentState, 3)
                    } catch (e: Exception) {
                        BetterDiscShelf.LOGGER.error("Error completing disc process at {}", pos, e)
                        level.method_8652(pos, state.method_11657(WIPE_PROGRESS, 0).method_11657(PROCESS_TYPE, 0), 3)
                    }
                } else {
                    // Update progress bar to next step
                    level.method_8652(pos, state.method_11657(WIPE_PROGRESS, progress + 1), 3)

                    val screens = arrayOf(
                        MonitorBlock.MonitorScreen.BLUE_PROGRESS_1,
                        MonitorBlock.MonitorScreen.BLUE_PROGRESS_2,
                        MonitorBlock.MonitorScreen.BLUE_PROGRESS_3,
                        MonitorBlock.MonitorScreen.BLUE_PROGRESS_4,
                        MonitorBlock.MonitorScreen.BLUE_PROGRESS_5,
                        MonitorBlock.MonitorScreen.BLUE_PROGRESS_6,
                        MonitorBlock.MonitorScreen.BLUE_PROGRESS_7,
                        MonitorBlock.MonitorScreen.BLUE_PROGRESS_8,
                        MonitorBlock.MonitorScreen.BLUE_PROGRESS_9
                    )
                    level.method_8652(monitorPos, monitorState.method_11657(MonitorBlock.SCREEN, screens[progress]), 3)

                    // Continue ticking
                    level.method_39279(pos, this, 13)
                }
            } else {
                // With no monitor block above, the sound stops and the shelf resets to idle
                // without touching any entity.
                stopLoadingSound(level, pos)
                level.method_8652(pos, state.method_11657(WIPE_PROGRESS, 0).method_11657(PROCESS_TYPE, 0), 3)
            }
        }
    }
}
