/*
 * Builds the shelf menu: 14 one-item disc slots over the container, then 27 player inventory slots
 * and 9 hotbar slots, 50 in total and in that order. init forwards method_5435 to the container
 * and method_7595 forwards method_5432, so opening and closing reach the delegate through
 * DiscShelfContainerWrapper. method_7601 moves stacks between the first 14 menu slots and the
 * rest, letting only stacks that pass isValidDisc into the shelf.
 */
package com.ixvafen.betterdiscshelf

import net.minecraft.class_1263
import net.minecraft.class_1277
import net.minecraft.class_1657
import net.minecraft.class_1661
import net.minecraft.class_1703
import net.minecraft.class_1735
import net.minecraft.class_1799

class DiscShelfMenu(
    id: Int,
    playerInventory: class_1661,
    val container: class_1263
) : class_1703(ModMenuTypes.DISC_SHELF_MENU, id) {

    /**
     * With no container given, a fresh 14-slot class_1277 is wrapped, so the menu still has
     * exactly 14 shelf slots.
     */
    constructor(id: Int, playerInventory: class_1661) : this(
        id,
        playerInventory,
        DiscShelfContainerWrapper(class_1277(14))
    )

    init {
        // Runs before any slot is added, with the same count of 14 that the slot loops and
        // method_7601 rely on.
        class_1703.method_17359(container, 14)
        container.method_5435(playerInventory.field_7546)

        // The disc shelf slots: 7 rows of 2
        for (row in 0 until 7) {
            for (col in 0 until 2) {
                // Fills left to right, then down: row 6, col 1 gives index 13 at x 102+18=120, y
                // 26+108=134.
                val index = col + row * 2
                this.method_7621(object : class_1735(container, index, 102 + col * 18, 26 + row * 18) {
                    // Each shelf slot takes one item and repeats the disc test, so placing by hand
                    // follows the same rule as method_7601.
                    override fun method_7675() = 1
                    override fun method_7680(stack: class_1799) =
                        DiscShelfContainerWrapper.isValidDisc(stack)
                })
            }
        }

        // The Player Inventory
        val pStartX = 39
        val pStartY = 181
        for (row in 0 until 3) {
            for (col in 0 until 9) {
                // Inventory indices start at 9 because 0..8 are the hotbar; row 2, col 8 is index
                // 35 at x 39+144=183, y 181+36=217.
                this.method_7621(class_1735(playerInventory, col + row * 9 + 9, pStartX + col * 18, pStartY + row * 18))
            }
        }

        // The Player Hotbar
        val hStartY = 239
        for (col in 0 until 9) {
            // Hotbar indices 0..8 become menu slots 41..49, since 41 slots were added before them.
            this.method_7621(class_1735(playerInventory, col, pStartX + col * 18, hStartY))
        }
    }

    override fun method_7597(player: class_1657) = container.method_5443(player)

    override fun method_7595(player: class_1657) {
        super.method_7595(player)
        container.method_5432(player)
    }

    override fun method_7601(player: class_1657, index: Int): class_1799 {
        var itemStack = class_1799.field_8037
        val slot = this.field_7761[index]

        if (slot.method_7681()) {
            val slotStack = slot.method_7677()
            // itemStack is taken from slotStack before method_7616 changes it, and is what the
            // method returns when a move goes ahead.
            itemStack = slotStack.method_7972()

            // Menu indices below 14 are shelf slots; their stacks go to menu slots 14 up to the
            // menu size, and the others only to 0..13.
            if (index < 14) {
                // Shifting from Container to Player
                if (!this.method_7616(slotStack, 14, this.field_7761.size, true)) {
                    return class_1799.field_8037
                }
            } else {
                // Shifting from Player to Container
                // 0..13 is the slot range in the menu
                if (!DiscShelfContainerWrapper.isValidDisc(slotStack)) {
                    return class_1799.field_8037
                }
                if (!this.method_7616(slotStack, 0, 14, false)) {
                    return class_1799.field_8037
                }
            }

            // An emptied slot is set to the empty stack; otherwise the slot is only told it
            // changed.
            if (slotStack.method_7960()) {
                slot.method_53512(class_1799.field_8037)
            } else {
                slot.method_7668()
            }
        }

        return itemStack
    }
}
