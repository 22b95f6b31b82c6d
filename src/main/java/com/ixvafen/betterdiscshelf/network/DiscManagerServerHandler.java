/*
 * Handles two client requests for disc shelves near a Cobblemon monitor: taking a whole stack out
 * of a shelf slot into the player's inventory, and moving one disc into the first empty slot of
 * another shelf. Each receiver defers its work to the server thread and checks every position with
 * isWithinReach. It then changes the shelf block entities, rebuilds the shelf contents with
 * scanNetwork and sends them back as an OpenDiscManagerPayload so the client screen shows the new
 * state.
 */
package com.ixvafen.betterdiscshelf.network;

import com.cobblemon.mod.common.CobblemonBlocks;
import com.cobblemon.mod.common.block.entity.DiscShelfBlockEntity;
import com.ixvafen.betterdiscshelf.BetterDiscShelf;
import com.ixvafen.betterdiscshelf.DiscShelfContainerWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class DiscManagerServerHandler {

    /**
     * Returns true only when all of these hold: the player passes the two state checks, both
     * positions are loaded and pass method_8505 for this player, the monitor block sits directly
     * on a classic disc shelf, the player is inside the 64 limit to both block centres, and the
     * shelf is inside the 36 limit to the monitor.
     */
    private static boolean isWithinReach(class_1657 player, class_2338 monitorPos, class_2338 shelfPos) {
        if (!player.method_5805() || player.method_7325()) return false;
        class_1937 level = player.method_37908();
        if (!level.method_8477(monitorPos) || !level.method_8477(shelfPos)) return false;
        if (!level.method_8505(player, monitorPos) || !level.method_8505(player, shelfPos)) return false;

        // Ensure the monitor is a monitor, and the block below it is a classic disc shelf
        if (!level.method_8320(monitorPos).method_27852(CobblemonBlocks.MONITOR)) return false;
        if (!level.method_8320(monitorPos.method_10074()).method_27852(BetterDiscShelf.Companion.getCLASSIC_DISC_SHELF())) return false;
        
        // The +0.5 offsets measure to the centre of each block rather than to its corner.
        if (player.method_5649(monitorPos.method_10263() + 0.5, monitorPos.method_10264() + 0.5, monitorPos.method_10260() + 0.5) > 64.0) return false;
        if (player.method_5649(shelfPos.method_10263() + 0.5, shelfPos.method_10264() + 0.5, shelfPos.method_10260() + 0.5) > 64.0) return false;

        // Example: a monitor at (0,64,0) and a shelf at (3,63,0) give 9 + 1 = 10, which passes,
        // while a shelf at (6,64,1) gives 37 and is rejected.
        double distSq = monitorPos.method_10262(shelfPos);
        return distSq <= 36.0; // within 6 blocks of the monitor
    }

    /**
     * Returns a new map from each shelf position in the search box to a list built from its slot
     * stacks. The map is empty when the monitor position is unloaded or its state lacks
     * field_11177, and unloaded scan positions are skipped.
     */
    public static Map<class_2338, List<class_1799>> scanNetwork(class_1937 level, class_2338 monitorPos) {
        Map<class_2338, List<class_1799>> shelves = new HashMap<>();
        if (!level.method_8477(monitorPos)) return shelves;
        
        class_2680 state = level.method_8320(monitorPos);
        if (!state.method_28498(class_2383.field_11177)) return shelves;
        class_2350 facing = state.method_11654(class_2383.field_11177);

        // Calculate search bounds based on monitor facing
        int dxMin = -3, dxMax = 3, dzMin = -3, dzMax = 3;

        // Only one horizontal axis is searched: for the two compared facings z is pinned to the
        // monitor's column and x spans -3..3, and any other facing pins x instead, so with dy from
        // -1 to 2 the box is 7 × 4 = 28 positions.
        if (facing == class_2350.field_11043 || facing == class_2350.field_11035) {
            // NORTH/SOUTH: Shelf is along X axis
            dzMin = 0; dzMax = 0;
        } else {
            // EAST/WEST: Shelf is along Z axis
            dxMin = 0; dxMax = 0;
        }

        for (int dx = dxMin; dx <= dxMax; dx++) {
            for (int dy = -1; dy <= 2; dy++) {
                for (int dz = dzMin; dz <= dzMax; dz++) {
                    class_2338 scanPos = monitorPos.method_10069(dx, dy, dz);
                    if (!level.method_8477(scanPos)) continue;
                    
                    class_2586 be = level.method_8321(scanPos);
                    if (be instanceof DiscShelfBlockEntity shelfEntity) {
                        List<class_1799> items = new ArrayList<>();
                        for (int i = 0; i < shelfEntity.getItems().size(); i++) {
                            items.add(shelfEntity.getItems().get(i).method_7972());
                        }
                        shelves.put(scanPos, items);
                    }
                }
            }
        }
        return shelves;
    }

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(TakeDiscPayload.ID, (payload, context) -> {
            // Fabric runs receivers off the main server thread, so all world access is posted to
            // the server executor.
            context.server().execute(() -> {
                class_1657 player = context.player();
                class_1937 level = player.method_37908();
                class_2338 monitorPos = payload.monitorPos();
                class_2338 shelfPos = payload.shelfPos();
                int slotIndex = payload.slotIndex();

                // Positions and slot come from the client, so nothing is touched until the reach
                // and block-type checks pass.
                if (!isWithinReach(player, monitorPos, shelfPos)) return;

                class_2586 be = level.method_8321(shelfPos);
                if (!(be instanceof DiscShelfBlockEntity shelfEntity)) return;
                if (slotIndex < 0 || slotIndex >= shelfEntity.getItems().size()) return;

                class_1799 existing = shelfEntity.method_5438(slotIndex);
                if (existing.method_7960()) return;

                // Asks for the slot's full count so the whole stack leaves in one step; if the
                // inventory insert returns false, the stack goes to method_7328 instead.
                class_1799 removed = shelfEntity.method_5434(slotIndex, existing.method_7947());
                // An update is sent only when something was actually removed.
                if (!removed.method_7960()) {
                    if (!player.method_31548().method_7394(removed)) {
                        player.method_7328(removed, false);
                    }
                    
                    // Re-scan and resend to update GUI
                    Map<class_2338, List<class_1799>> shelves = scanNetwork(level, monitorPos);
                    ServerPlayNetworking.send(context.player(), new OpenDiscManagerPayload(monitorPos, shelves));
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(MoveDiscPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_1657 player = context.player();
                class_1937 level = player.method_37908();
                class_2338 monitorPos = payload.monitorPos();
                class_2338 fromShelfPos = payload.fromShelf();
                int fromSlot = payload.fromSlot();
                class_2338 toShelfPos = payload.toShelf();

                // Both ends must pass the full check against the same monitor; source and
                // destination may be the same shelf.
                if (!isWithinReach(player, monitorPos, fromShelfPos) || !isWithinReach(player, monitorPos, toShelfPos)) return;

                class_2586 fromBe = level.method_8321(fromShelfPos);
                class_2586 toBe = level.method_8321(toShelfPos);
                if (!(fromBe instanceof DiscShelfBlockEntity fromShelf) || !(toBe instanceof DiscShelfBlockEntity toShelf)) return;

                if (fromSlot < 0 || fromSlot >= fromShelf.getItems().size()) return;
                class_1799 stack = fromShelf.method_5438(fromSlot);
                if (stack.method_7960() || !DiscShelfContainerWrapper.isValidDisc(stack)) return;

                // Find an empty slot in the destination shelf
                int targetSlot = -1;
                // Takes the lowest-index empty slot; on a full shelf targetSlot stays -1 and
                // nothing moves.
                for (int i = 0; i < toShelf.getItems().size(); i++) {
                    if (toShelf.method_5438(i).method_7960()) {
                        targetSlot = i;
                        break;
                    }
                }

                if (targetSlot != -1) {
                    // Removes a single item, so any extra count stays in the source slot.
                    class_1799 removed = fromShelf.method_5434(fromSlot, 1);
                    if (!removed.method_7960()) {
                        toShelf.method_5447(targetSlot, removed);
                    }
                }

                // Re-scan and resend
                Map<class_2338, List<class_1799>> shelves = scanNetwork(level, monitorPos);
                // Sent even when no slot was free, so the client screen refreshes either way.
                ServerPlayNetworking.send(context.player(), new OpenDiscManagerPayload(monitorPos, shelves));
            });
        });
    }
}
