/*
 * Sets up the mod when it loads. It builds fifteen disc shelf blocks: two copy the settings of
 * Cobblemon's disc shelf and thirteen copy class_2246.field_10161. Each one is registered as a
 * block and item, listed in a creative tab and attached to Cobblemon's DISC_SHELF block entity
 * type, and the three network payloads and their server handler are registered. A use-block
 * callback then routes interactions two ways. A use on a Cobblemon monitor sitting directly on a
 * classic shelf drives a wipe or engrave cycle through the shelf's WIPE_PROGRESS and PROCESS_TYPE
 * properties and the monitor's disk. A sneaking use on any disc shelf opens DiscShelfMenu over a
 * wrapper of the shelf's block entity.
 */
package com.ixvafen.betterdiscshelf

import com.cobblemon.mod.common.CobblemonBlockEntities
import com.cobblemon.mod.common.CobblemonBlocks
import com.cobblemon.mod.common.CobblemonItems
import com.cobblemon.mod.common.api.tms.TechnicalMachines
import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import com.cobblemon.mod.common.block.DiscShelfBlock
import com.cobblemon.mod.common.block.entity.DiscShelfBlockEntity
import com.cobblemon.mod.common.block.entity.FossilMultiblockEntity
import com.cobblemon.mod.common.item.GemItem
import com.cobblemon.mod.common.item.components.TMMoveComponent
import com.cobblemon.mod.common.item.interactive.TechnicalMachineItem
import com.ixvafen.betterdiscshelf.mixin.FossilMultiblockEntityAccessor
import com.ixvafen.betterdiscshelf.network.DiscManagerServerHandler
import com.ixvafen.betterdiscshelf.network.MoveDiscPayload
import com.ixvafen.betterdiscshelf.network.OpenDiscManagerPayload
import com.ixvafen.betterdiscshelf.network.TakeDiscPayload
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.event.player.UseBlockCallback
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1747
import net.minecraft.class_1761
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_2237
import net.minecraft.class_2246
import net.minecraft.class_2378
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_4970
import net.minecraft.class_747
import net.minecraft.class_7923
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Fabric runs onInitialize once as the ModInitializer entry point; all shared blocks and the tab
 * live in the companion so the callback and other classes can reach them statically.
 */
class BetterDiscShelf : ModInitializer {
    companion object {
        /**
         * Used here only as the logger name; every registry id below is a literal
         * "better_disc_shelf:..." string, so changing this constant does not rename them.
         */
        const val MOD_ID: String = "better_disc_shelf"
        val LOGGER: Logger = LoggerFactory.getLogger(MOD_ID)

        // Lazy-initialized map that is thread-safe and evaluated on first access.
        val TYPE_GEM_MAP: Map<GemItem, ElementalType> by lazy {
            // Eighteen gem-to-type pairs; the engrave check looks up the held item directly as a
            // key, so a gem missing from this map never starts the engrave process.
            mapOf(
                CobblemonItems.NORMAL_GEM to ElementalTypes.NORMAL,
                CobblemonItems.FIRE_GEM to ElementalTypes.FIRE,
                CobblemonItems.WATER_GEM to ElementalTypes.WATER,
                CobblemonItems.GRASS_GEM to ElementalTypes.GRASS,
                CobblemonItems.ELECTRIC_GEM to ElementalTypes.ELECTRIC,
                CobblemonItems.ICE_GEM to ElementalTypes.ICE,
                CobblemonItems.FIGHTING_GEM to ElementalTypes.FIGHTING,
                CobblemonItems.POISON_GEM to ElementalTypes.POISON,
                CobblemonItems.GROUND_GEM to ElementalTypes.GROUND,
                CobblemonItems.FLYING_GEM to ElementalTypes.FLYING,
                CobblemonItems.PSYCHIC_GEM to ElementalTypes.PSYCHIC,
                CobblemonItems.BUG_GEM to ElementalTypes.BUG,
                CobblemonItems.ROCK_GEM to ElementalTypes.ROCK,
                CobblemonItems.GHOST_GEM to ElementalTypes.GHOST,
                CobblemonItems.DRAGON_GEM to ElementalTypes.DRAGON,
                CobblemonItems.DARK_GEM to ElementalTypes.DARK,
                CobblemonItems.STEEL_GEM to ElementalTypes.STEEL,
                CobblemonItems.FAIRY_GEM to ElementalTypes.FAIRY
            )
        }

        // --- BLOCK DEFINITIONS ---
        val COPPER_DISC_SHELF: DiscShelfBlock = DiscShelfBlock(
            class_4970.class_2251.method_9630(CobblemonBlocks.DISC_SHELF)
        )
        /**
         * The only shelf of the ClassicDiscShelfBlock type, and the only one the monitor branch
         * reacts to, since it reads WIPE_PROGRESS and PROCESS_TYPE from its state.
         */
        val CLASSIC_DISC_SHELF: ClassicDiscShelfBlock = ClassicDiscShelfBlock(
            class_4970.class_2251.method_9630(CobblemonBlocks.DISC_SHELF)
        )
        /**
         * The remaining thirteen shelves are plain DiscShelfBlock instances built from a copy of
         * class_2246.field_10161's settings rather than Cobblemon's disc shelf.
         */
        val APRICORN_DISC_SHELF: DiscShelfBlock = DiscShelfBlock(class_4970.class_2251.method_9630(class_2246.field_10161))
        val SACCHARINE_DISC_SHELF: DiscShelfBlock = DiscShelfBlock(class_4970.class_2251.method_9630(class_2246.field_10161))
        val ACACIA_DISC_SHELF: DiscShelfBlock = DiscShelfBlock(class_4970.class_2251.method_9630(class_2246.field_10161))
        val BAMBOO_DISC_SHELF: DiscShelfBlock = DiscShelfBlock(class_4970.class_2251.method_9630(class_2246.field_10161))
        val BIRCH_DISC_SHELF: DiscShelfBlock = DiscShelfBlock(class_4970.class_2251.method_9630(class_2246.field_10161))
        val CHERRY_DISC_SHELF: DiscShelfBlock = DiscShelfBlock(class_4970.class_2251.method_9630(class_2246.field_10161))
        val CRIMSON_DISC_SHELF: DiscShelfBlock = DiscShelfBlock(class_4970.class_2251.method_9630(class_2246.field_10161))
        val DARK_OAK_DISC_SHELF: DiscShelfBlock = DiscShelfBlock(class_4970.class_2251.method_9630(class_2246.field_10161))
        val JUNGLE_DISC_SHELF: DiscShelfBlock = DiscShelfBlock(class_4970.class_2251.method_9630(class_2246.field_10161))
        val MANGROVE_DISC_SHELF: DiscShelfBlock = DiscShelfBlock(class_4970.class_2251.method_9630(class_2246.field_10161))
        val OAK_DISC_SHELF: DiscShelfBlock = DiscShelfBlock(class_4970.class_2251.method_9630(class_2246.field_10161))
        val SPRUCE_DISC_SHELF: DiscShelfBlock = DiscShelfBlock(class_4970.class_2251.method_9630(class_2246.field_10161))
        val WARPED_DISC_SHELF: DiscShelfBlock = DiscShelfBlock(class_4970.class_2251.method_9630(class_2246.field_10161))

        // --- CREATIVE TAB DEFINITION ---
        val CREATIVE_TAB: class_1761 = FabricItemGroup.builder()
            .method_47320 { class_1799(CLASSIC_DISC_SHELF) }
            .method_47321(class_2561.method_43471("itemGroup.better_disc_shelf.main"))
            .method_47317 { context, entries ->
                entries.method_45421(CLASSIC_DISC_SHELF)
                // Entries appear in the tab in the order listed; the classic shelf leads and is
                // also the stack supplied to method_47320.
                entries.method_45421(COPPER_DISC_SHELF)
                entries.method_45421(APRICORN_DISC_SHELF)
                entries.method_45421(SACCHARINE_DISC_SHELF)
                entries.method_45421(ACACIA_DISC_SHELF)
                entries.method_45421(BAMBOO_DISC_SHELF)
                entries.method_45421(BIRCH_DISC_SHELF)
                entries.method_45421(CHERRY_DISC_SHELF)
                entries.method_45421(CRIMSON_DISC_SHELF)
                entries.method_45421(DARK_OAK_DISC_SHELF)
                entries.method_45421(JUNGLE_DISC_SHELF)
                entries.method_45421(MANGROVE_DISC_SHELF)
                entries.method_45421(OAK_DISC_SHELF)
                entries.method_45421(SPRUCE_DISC_SHELF)
                entries.method_45421(WARPED_DISC_SHELF)
            }
            .method_47324()

        /**
         * Registers CREATIVE_TAB under a fixed id; onInitialize calls it once, after all shelf
         * blocks and items are registered.
         */
        fun registerCreativeTab() {
            class_2378.method_10230(
                class_7923.field_44687,
                class_2960.method_60654("better_disc_shelf:main"),
                CREATIVE_TAB
            )
        }
    }

    /**
     * The order of steps matters: menu types first, then each block with its item, the tab, block
     * entity support, payload types before the server handler, and finally the use callback that
     * depends on all of them.
     */
    override fun onInitialize() {
        LOGGER.info("Initializing Better Disc Shelf!")
        ModMenuTypes.register()

        // Each shelf is registered twice under the same id, once itself in field_41175 and once
        // wrapped in class_1747 with default class_1792.class_1793 settings in field_41178.
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("better_disc_shelf:copper_disc_shelf"), COPPER_DISC_SHELF)
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60654("better_disc_shelf:copper_disc_shelf"), class_1747(COPPER_DISC_SHELF, class_1792.class_1793()))
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("better_disc_shelf:classic_disc_shelf"), CLASSIC_DISC_SHELF)
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60654("better_disc_shelf:classic_disc_shelf"), class_1747(CLASSIC_DISC_SHELF, class_1792.class_1793()))
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("better_disc_shelf:apricorn_disc_shelf"), APRICORN_DISC_SHELF)
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60654("better_disc_shelf:apricorn_disc_shelf"), class_1747(APRICORN_DISC_SHELF, class_1792.class_1793()))
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("better_disc_shelf:saccharine_disc_shelf"), SACCHARINE_DISC_SHELF)
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60654("better_disc_shelf:saccharine_disc_shelf"), class_1747(SACCHARINE_DISC_SHELF, class_1792.class_1793()))
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("better_disc_shelf:acacia_disc_shelf"), ACACIA_DISC_SHELF)
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60654("better_disc_shelf:acacia_disc_shelf"), class_1747(ACACIA_DISC_SHELF, class_1792.class_1793()))
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("better_disc_shelf:bamboo_disc_shelf"), BAMBOO_DISC_SHELF)
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60654("better_disc_shelf:bamboo_disc_shelf"), class_1747(BAMBOO_DISC_SHELF, class_1792.class_1793()))
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("better_disc_shelf:birch_disc_shelf"), BIRCH_DISC_SHELF)
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60654("better_disc_shelf:birch_disc_shelf"), class_1747(BIRCH_DISC_SHELF, class_1792.class_1793()))
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("better_disc_shelf:cherry_disc_shelf"), CHERRY_DISC_SHELF)
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60654("better_disc_shelf:cherry_disc_shelf"), class_1747(CHERRY_DISC_SHELF, class_1792.class_1793()))
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("better_disc_shelf:crimson_disc_shelf"), CRIMSON_DISC_SHELF)
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60654("better_disc_shelf:crimson_disc_shelf"), class_1747(CRIMSON_DISC_SHELF, class_1792.class_1793()))
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("better_disc_shelf:dark_oak_disc_shelf"), DARK_OAK_DISC_SHELF)
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60654("better_disc_shelf:dark_oak_disc_shelf"), class_1747(DARK_OAK_DISC_SHELF, class_1792.class_1793()))
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("better_disc_shelf:jungle_disc_shelf"), JUNGLE_DISC_SHELF)
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60654("better_disc_shelf:jungle_disc_shelf"), class_1747(JUNGLE_DISC_SHELF, class_1792.class_1793()))
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("better_disc_shelf:mangrove_disc_shelf"), MANGROVE_DISC_SHELF)
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60654("better_disc_shelf:mangrove_disc_shelf"), class_1747(MANGROVE_DISC_SHELF, class_1792.class_1793()))
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("better_disc_shelf:oak_disc_shelf"), OAK_DISC_SHELF)
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60654("better_disc_shelf:oak_disc_shelf"), class_1747(OAK_DISC_SHELF, class_1792.class_1793()))
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("better_disc_shelf:spruce_disc_shelf"), SPRUCE_DISC_SHELF)
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60654("better_disc_shelf:spruce_disc_shelf"), class_1747(SPRUCE_DISC_SHELF, class_1792.class_1793()))
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60654("better_disc_shelf:warped_disc_shelf"), WARPED_DISC_SHELF)
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60654("better_disc_shelf:warped_disc_shelf"), class_1747(WARPED_DISC_SHELF, class_1792.class_1793()))

        // Called only after every shelf block and item above has been registered.
        registerCreativeTab()

        // Typed as class_2237 so both DiscShelfBlock and ClassicDiscShelfBlock fit in one array;
        // adding a shelf means updating its registration, this array, the tab entries and the
        // callback's shelf list together.
        val shelvesToRegister = arrayOf<class_2237>(
            COPPER_DISC_SHELF,
            CLASSIC_DISC_SHELF,
            APRICORN_DISC_SHELF,
            SACCHARINE_DISC_SHELF,
            ACACIA_DISC_SHELF,
            BAMBOO_DISC_SHELF,
            BIRCH_DISC_SHELF,
            CHERRY_DISC_SHELF,
            CRIMSON_DISC_SHELF,
            DARK_OAK_DISC_SHELF,
            JUNGLE_DISC_SHELF,
            MANGROVE_DISC_SHELF,
            OAK_DISC_SHELF,
            SPRUCE_DISC_SHELF,
            WARPED_DISC_SHELF
        )

        // Each custom shelf is added to Cobblemon's DISC_SHELF block entity type. Without this,
        // the `blockEntity !is DiscShelfBlockEntity` check below fails and these shelves never open a
        // menu.
        for (shelf in shelvesToRegister) {
            CobblemonBlockEntities.DISC_SHELF.addSupportedBlock(shelf)
        }

        // Logged once, after every shelf in the array has been added to the block entity type.
        LOGGER.info("Successfully registered custom Disc Shelves with Cobblemon DiscShelfBlockEntity!")

        // Take and move requests travel from client to server; OpenDiscManagerPayload travels the
        // other way and is sent when a player sneak-uses the monitor with an empty hand.
        PayloadTypeRegistry.playC2S().register(TakeDiscPayload.ID, TakeDiscPayload.CODEC)
        PayloadTypeRegistry.playC2S().register(MoveDiscPayload.ID, MoveDiscPayload.CODEC)
        PayloadTypeRegistry.playS2C().register(OpenDiscManagerPayload.ID, OpenDiscManagerPayload.CODEC)
        // Called after the payload types exist, so the handler is set up for ids that are already
        // registered.
        DiscManagerServerHandler.register()

        // Runs for every block use on both sides. Paths that do not match return
        // class_1269.field_5811, as does the final line; matched actions return
        // class_1269.method_29236(world.field_9236), or field_21466 while a process is running.
        UseBlockCallback.EVENT.register { player, world, hand, hitResult ->
            if (player.method_7325()) return@register class_1269.field_5811

            val interactionPos = hitResult.method_17777()
            // If method_8505 fails for this player and position, the callback stops before looking
            // at any block.
            if (!world.method_8505(player, interactionPos)) return@register class_1269.field_5811

            val hitBlockState = world.method_8320(interactionPos)
            val stackInHand = player.method_5998(hand)

            // The monitor branch only acts when the block directly below, found with method_10074,
            // is the classic shelf; whatever happens inside, it returns before the shelf checks
            // further down.
            if (hitBlockState.method_27852(CobblemonBlocks.MONITOR)) {
                val shelfPos = interactionPos.method_10074()
                val shelfState = world.method_8320(shelfPos)

                if (shelfState.method_27852(CLASSIC_DISC_SHELF)) {
                    // Decides the case from WIPE_PROGRESS. For example, 5 ends the call at once
                    // with field_21466; 10 resets the shelf; 0 lets the player start a new action.
                    val progress = shelfState.method_11654(ClassicDiscShelfBlock.WIPE_PROGRESS)

                    // Checked before the hand test, so a use with either hand is answered with
                    // field_21466 while a process is between 1 and 9.
                    if (progress in 1..9) {
                        return@register class_1269.field_21466
                    }

                    // Everything past here runs only for hand class_1268.field_5808.
                    if (hand != class_1268.field_5808) {
                        return@register class_1269.field_5811
                    }

                    // The monitor must be a FossilMultiblockEntity that is not part of a
                    // multiblock structure; otherwise the shelf logic is skipped.
                    val monitorBlockEntity = world.method_8321(interactionPos)
                    if (monitorBlockEntity !is FossilMultiblockEntity
                        || monitorBlockEntity.multiblockStructure != null) {
                        return@register class_1269.field_5811
                    }

                    // Both casts sit outside the try block and throw ClassCastException if the
                    // monitor entity does not implement these interfaces.
                    val monitorAccessor = monitorBlockEntity as FossilMultiblockEntityAccessor
                    val monitorInterface = monitorBlockEntity as BetterDiscShelfMonitorInterface

                    // At progress 10 the shelf's WIPE_PROGRESS and PROCESS_TYPE are both set back
                    // to 0 with flag 3. The call returns field_5811 on both sides, unlike the
                    // handled branches below.
                    if (progress == 10) {
                        if (!world.field_9236) {
                            world.method_8652(shelfPos, shelfState.method_11657(ClassicDiscShelfBlock.WIPE_PROGRESS, 0).method_11657(
                                ClassicDiscShelfBlock.PROCESS_TYPE, 0), 3)
                            // When break-on-eject is off, the monitor screen is refreshed, the
                            // entity is marked with method_5431, and method_8413 is sent for the
                            // monitor position with its current state passed as both old and new.
                            if (!monitorInterface.betterdiscshelf_isBreakOnEject()) {
                                monitorAccessor.betterdiscshelf_updateMonitorScreen()
                                monitorBlockEntity.method_5431()
                                world.method_8320(interactionPos).let { state ->
                                    world.method_8413(interactionPos, state, state, 3)
                                }
                            }
                        }
                        return@register class_1269.field_5811
                    }

                    // A sneaking use with an empty hand opens the Disc Manager over the shelves around
                    // the monitor, and does nothing else.
                    if (player.method_5715() && stackInHand.method_7960()) {
                        // The scan result and the monitor position go only to the player who used
                        // it; the cast to class_3222 happens only on the side where
                        // world.field_9236 is false.
                        if (!world.field_9236) {
                            ServerPlayNetworking.send(player as class_3222, OpenDiscManagerPayload(interactionPos, DiscManagerServerHandler.scanNetwork(world, interactionPos)))
                        }
                        // This sneak-with-empty-hand check runs before the break-on-eject test, so
                        // the Disc Manager opens even when disc operations below are blocked.
                        return@register class_1269.method_29236(world.field_9236)
                    }

                    // Break-on-eject blocks both disc operations below but not the reset or the
                    // Disc Manager.
                    if (monitorInterface.betterdiscshelf_isBreakOnEject()) {
                        return@register class_1269.field_5811
                    }

                    try {
                        // The monitor's disk stack is read once and tested by both operations.
                        val disk = monitorAccessor.betterdiscshelf_getDiskStack()

                        // Wipe operation: held item field_27063 and any TechnicalMachineItem in
                        // the monitor start process type 1. One held item is used up unless
                        // method_7337 holds for the player.
                        if (stackInHand.method_31574(class_1802.field_27063) && disk.method_7909() is TechnicalMachineItem) {
                            if (!world.field_9236) {
                                if (!player.method_7337()) stackInHand.method_7934(1)
                                (shelfState.method_26204() as ClassicDiscShelfBlock)
                                    .startProcess(world, shelfPos, shelfState, interactionPos, hitBlockState, 1)
                            }
                            return@register class_1269.method_29236(world.field_9236)
                        }

                        // Engrave operation: the held item must be a gem key in TYPE_GEM_MAP and
                        // the disk must be exactly BLANK_TM; a written TM does not qualify.
                        if (TYPE_GEM_MAP.containsKey(stackInHand.method_7909()) && disk.method_31574(CobblemonItems.BLANK_TM)) {
                            val targetType = TYPE_GEM_MAP[stackInHand.method_7909()]
                            if (targetType != null) {
                                // Maps every entry in TechnicalMachines.tmMap to its moveName and
                                // keeps those whose elementalType equals the gem's type. For
                                // example, FIRE_GEM keeps only fire-typed entries.
                                val matchingMoves = TechnicalMachines.tmMap.values
                                    .map { it.moveName }
                                    .filter { it.elementalType == targetType }

                                // If no TM matches the type, nothing is consumed and the call
                                // falls through to the monitor branch's final field_5811.
                                if (matchingMoves.isNotEmpty()) {
                                    if (!world.field_9236) {
                                        if (!player.method_7337()) stackInHand.method_7934(1)
                                        // Picks one matching move at random, with each list
                                        // element equally likely.
                                        val randomMove = matchingMoves.random()
                                        val tmStack = TMMoveComponent.createStack(randomMove)
                                        // The pending TM is stored on the monitor before the
                                        // process of type 2 starts, so the shelf process can find
                                        // it once it begins.
                                        monitorInterface.betterdiscshelf_setPendingTM(tmStack)
                                        (shelfState.method_26204() as ClassicDiscShelfBlock)
                                            .startProcess(world, shelfPos, shelfState, interactionPos, hitBlockState, 2)
                                    }
                                    return@register class_1269.method_29236(world.field_9236)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception from the disk read or either operation is logged with the
                        // monitor position, and the callback returns field_5811.
                        LOGGER.error("Error while handling monitor interaction at {}", interactionPos, e)
                        return@register class_1269.field_5811
                    }
                }
                // Reached when the block below is not the classic shelf, or when a classic-shelf
                // use matched no operation.
                return@register class_1269.field_5811
            }

            // Rebuilt on every callback call; besides the fifteen shelves of this mod it includes
            // Cobblemon's own DISC_SHELF, so sneaking on that shelf opens the same menu.
            val customShelfBlocks = listOf(
                CobblemonBlocks.DISC_SHELF,
                COPPER_DISC_SHELF,
                CLASSIC_DISC_SHELF,
                APRICORN_DISC_SHELF,
                SACCHARINE_DISC_SHELF,
                ACACIA_DISC_SHELF,
                BAMBOO_DISC_SHELF,
                BIRCH_DISC_SHELF,
                CHERRY_DISC_SHELF,
                CRIMSON_DISC_SHELF,
                DARK_OAK_DISC_SHELF,
                JUNGLE_DISC_SHELF,
                MANGROVE_DISC_SHELF,
                OAK_DISC_SHELF,
                SPRUCE_DISC_SHELF,
                WARPED_DISC_SHELF
            )

            // method_27852 compares the hit state's block against each listed block until one
            // matches.
            if (customShelfBlocks.any { hitBlockState.method_27852(it) }) {
                // As on the monitor, only hand class_1268.field_5808 is handled here.
                if (hand != class_1268.field_5808) {
                    return@register class_1269.field_5811
                }

                val blockEntity = world.method_8321(interactionPos)

                if (blockEntity !is DiscShelfBlockEntity) {
                    return@register class_1269.field_5811
                } else {
                    // Only a sneaking use opens the menu; a non-sneaking use falls through to the
                    // final field_5811.
                    if (player.method_5715()) {
                        if (!world.field_9236) {
                            // A new wrapper is created over the shelf's block entity each time the
                            // menu opens.
                            val inventory = DiscShelfContainerWrapper(blockEntity)

                            // Every shelf, whatever its wood or metal, uses the same
                            // "block.cobblemon.disc_shelf" translation key as the menu title.
                            val menuProvider = class_747(
                                { syncId, playerInv, _ -> DiscShelfMenu(syncId, playerInv, inventory) },
                                class_2561.method_43471("block.cobblemon.disc_shelf")
                            )
                            // Called only on the side where world.field_9236 is false; the other
                            // side just returns the result.
                            player.method_17355(menuProvider)
                        }
                        // Returns the same method_29236(world.field_9236) result on both sides.
                        return@register class_1269.method_29236(world.field_9236)
                    }
                }
            }

            // Default result when the hit block is neither a monitor nor any listed disc shelf.
            class_1269.field_5811
        }
    }
}
