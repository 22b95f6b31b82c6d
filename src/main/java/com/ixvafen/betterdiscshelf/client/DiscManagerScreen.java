/*
 * Client screen for browsing and rearranging the discs held on shelves around a monitor, given a
 * map from each shelf position to its slot stacks. Every state change calls method_25426 again,
 * which clears all children and rebuilds one of four layouts: a 7-by-4 grid of shelves placed by
 * world offset from the monitor, a flat list of matching discs, the 14 slots of one shelf, or a
 * move mode that offers shelves with a free slot as targets. Selecting a disc opens a side popup
 * whose buttons send a take payload or start a move that ends by sending a move payload.
 * method_25394 then draws the dim, the widgets and the item icons that sit beside the buttons laid
 * out in method_25426.
 */
package com.ixvafen.betterdiscshelf.client;

import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.item.components.TMMoveComponent;
import com.ixvafen.betterdiscshelf.network.MoveDiscPayload;
import com.ixvafen.betterdiscshelf.network.TakeDiscPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class DiscManagerScreen extends class_437 {
    private final class_2338 monitorPos;
    /**
     * Shelf position mapped to its stacks in slot order; the monitor's own position may appear as
     * a key and is skipped in the grids but still searched.
     */
    private final Map<class_2338, List<class_1799>> shelves;
    
    /**
     * Null shows the network view (shelf grid or result list); otherwise this is the shelf whose
     * 14 slots are listed.
     */
    private class_2338 currentShelfView = null;
    /**
     * Created once and kept across rebuilds so its text and focus survive method_25426 running
     * again.
     */
    private class_342 searchBox;
    /**
     * Stored already lowercased by the search box listener, so matching only needs to lowercase
     * the disc names.
     */
    private String searchQuery = "";
    
    // v Moving State v
    @Environment(EnvType.CLIENT)
    private record ShelfSlot(class_2338 shelfPos, int slotIndex, class_1799 stack) {}
    
    /**
     * Disc whose popup is open; record equality on shelf position, slot index and stack is how
     * each rebuild finds its button again.
     */
    private ShelfSlot selectedSlot = null;
    /**
     * Icon position of the selected disc's row, refreshed by each rebuild that lays that slot out;
     * the popup buttons are placed from it.
     */
    private int selectedSlotX = 0;
    private int selectedSlotY = 0;
    /**
     * True while picking a destination shelf; method_25426 then builds only the target grid and
     * method_25394 stops after the widgets.
     */
    private boolean isMoving = false;
    /**
     * The slot being moved, copied from selectedSlot when "Move to..." is pressed and sent as the
     * source of the move payload.
     */
    private ShelfSlot moveSourceSlot = null;
    /**
     * With an empty search box this lists every non-empty disc on the network instead of showing
     * the shelf grid.
     */
    private boolean showAllMode = false;
    /** Set while super.method_25394 draws the widgets, so its own method_25420 call fills nothing. */
    private boolean drawingWidgets = false;

    /**
     * The map is stored as passed and this screen only reads it, never adding or removing entries.
     */
    public DiscManagerScreen(class_2338 monitorPos, Map<class_2338, List<class_1799>> shelves) {
        super(class_2561.method_43470("Disc Manager"));
        this.monitorPos = monitorPos;
        this.shelves = shelves;
    }

    /**
     * Label and search key for a stack: "Empty" for an empty stack, the move's display name for a
     * TM item whose move resolves, otherwise the stack's own name.
     */
    private String getDiscName(class_1799 stack) {
        if (stack.method_7960()) return "Empty";
        if (stack.method_7909() == CobblemonItems.TECHNICAL_MACHINE) {
            MoveTemplate move = TMMoveComponent.Companion.getTMMove(stack);
            if (move != null) return move.getDisplayName().getString();
        }
        return stack.method_7964().getString();
    }

    // ─── Grid helpers ───────────────────────────────────────────────────────────

    /** Returns the display column for a shelf, based on world offset; the monitor sits in column 3. */
    private int getColForShelf(class_2338 shelfPos) {
        // The column comes from whichever horizontal offset runs across the monitor's face, dx or
        // dz, negated or not depending on facing.
        int dx = shelfPos.method_10263() - monitorPos.method_10263();
        int dz = shelfPos.method_10260() - monitorPos.method_10260();

        // This default facing is used when no client world is loaded or the monitor's state lacks
        // the facing property.
        class_2350 facing = class_2350.field_11043;
        if (class_310.method_1551().field_1687 != null) {
            class_2680 state = class_310.method_1551().field_1687.method_8320(monitorPos);
            if (state.method_28498(class_2383.field_11177))
                facing = state.method_11654(class_2383.field_11177);
        }

        // Example: a shelf with dx = 2 lands in column 5 under the default facing but in column 1
        // when the facing negates dx; offsets beyond ±3 fall outside the 7 columns and callers
        // skip them.
        int colOffset = 0;
        if (facing == class_2350.field_11043)       colOffset = dx;
        else if (facing == class_2350.field_11035)  colOffset = -dx;
        else if (facing == class_2350.field_11039)  colOffset = -dz;
        else if (facing == class_2350.field_11034)  colOffset = dz;
        return colOffset + 3; // monitor column = 3
    }

    // ─── Init ────────────────────────────────────────────────────────────────────

    @Override
    protected void method_25426() {
        // Clearing every child first makes each call a full rebuild, which is why the button
        // handlers call method_25426 instead of editing widgets in place.
        super.method_25426();
        method_37067();

        int centerX = field_22789 / 2;
        int centerY = field_22790 / 2;
        // Each grid cell is 50 px while shelf widgets are 48 px, leaving a 2 px gap between
        // neighbours.
        int gridSize = 50;

        if (isMoving) {
            method_37063(class_4185.method_46430(class_2561.method_43470("Cancel Move"), (btn) -> {
                isMoving = false;
                moveSourceSlot = null;
                method_25426();
            }).method_46434(10, 10, 80, 20).method_46431());

            int gridCols = 7;
            int gridRows = 4;
            // With 7 columns startX = centerX - 175 centres the grid horizontally, and startY =
            // centerY - 100 + 30 shifts it 30 px below centre.
            int startX = centerX - (gridCols * gridSize / 2);
            int startY = centerY - (gridRows * gridSize / 2) + 30;

            // The monitor occupies column 3, row 2, matching the +3 in getColForShelf and the row
            // formula 2 - dy below.
            int monX = startX + 3 * gridSize;
            int monY = startY + 2 * gridSize;
            method_37063(new RetroMonitorWidget(monX, monY));

            for (class_2338 shelfPos : shelves.keySet()) {
                int dy = shelfPos.method_10264() - monitorPos.method_10264();
                int col = getColForShelf(shelfPos);
                // Rows grow downward: a shelf one block above the monitor (dy = 1) lands in row 1
                // and one below lands in row 3, while dy = 3 gives row -1 and is skipped.
                int row = 2 - dy;
                if (col < 0 || col >= gridCols || row < 0 || row >= gridRows) continue;

                int btnX = startX + col * gridSize;
                int btnY = startY + row * gridSize;

                // The monitor's own entry is skipped here, so no shelf button is placed over the
                // monitor widget.
                if (shelfPos.equals(monitorPos)) continue;

                // A shelf is offered as a target only if one of its listed stacks is empty;
                // otherwise it gets a "Full" button whose handler does nothing.
                boolean hasSpace = shelves.get(shelfPos).stream().anyMatch(class_1799::method_7960);
                // Without a client world the shelf is dropped entirely, since the widget needs the
                // block state to pick its texture.
                if (class_310.method_1551().field_1687 == null) continue;
                class_2680 shelfState = class_310.method_1551().field_1687.method_8320(shelfPos);

                if (hasSpace) {
                    method_37063(new RetroShelfWidget(btnX, btnY, shelfState, shelves.get(shelfPos), (btn) -> {
                        // The payload carries the monitor, the source shelf and slot, and the
                        // destination shelf; no destination slot is chosen on this side.
                        if (moveSourceSlot != null) {
                            ClientPlayNetworking.send(new MoveDiscPayload(monitorPos, moveSourceSlot.shelfPos(), moveSourceSlot.slotIndex(), shelfPos));
                        }
                        isMoving = false;
                        moveSourceSlot = null;
                        method_25426();
                    }));
                } else {
                    method_37063(class_4185.method_46430(class_2561.method_43470("Full"), (btn) -> {
                    }).method_46434(btnX + 2, btnY + 2, gridSize - 4, gridSize - 4).method_46431());
                }
            }
            return;
        }

        // wasFocused carries the search box's focus across the rebuild, so the rebuild that each
        // keystroke triggers does not drop typing focus.
        boolean wasFocused = false;
        if (searchBox == null) {
            searchBox = new class_342(field_22793, centerX - 100, 50, 200, 20, class_2561.method_43470("Search..."));
            // The text is restored before the listener is attached, so this call does not set off
            // a rebuild of its own.
            searchBox.method_1852(searchQuery);
            searchBox.method_1863(text -> {
                // Each keystroke stores the lowercased query, drops the selection and rebuilds,
                // switching between the grid and the result list as the text becomes empty or not.
                searchQuery = text.toLowerCase();
                selectedSlot = null;
                method_25426(); 
            });
        } else {
            // Later rebuilds only reposition the existing box, which keeps it centred after a
            // width change.
            wasFocused = searchBox.method_25370();
            searchBox.method_46421(centerX - 100);
            searchBox.method_46419(50);
        }

        if (currentShelfView == null) {
            method_37063(searchBox);
            
            method_37063(class_4185.method_46430(class_2561.method_43470(showAllMode ? "Network" : "Show All"), (btn) -> {
                showAllMode = !showAllMode;
                selectedSlot = null;
                method_25426();
            }).method_46434(centerX + 110, 50, 70, 20).method_46431());

            // Focus is restored only after the box has been added again as a child.
            if (wasFocused) {
                method_25395(searchBox);
                searchBox.method_25365(true);
            }

            // The shelf grid appears only with an empty query outside Show All mode; any text or
            // Show All switches to the flat list.
            if (searchQuery.isEmpty() && !showAllMode) {
                int gridCols = 7;
                int gridRows = 4;
                int startX = centerX - (gridCols * gridSize / 2);
                int startY = centerY - (gridRows * gridSize / 2) + 30;

                int monX = startX + 3 * gridSize;
                int monY = startY + 2 * gridSize;
                method_37063(new RetroMonitorWidget(monX, monY));

                for (class_2338 shelfPos : shelves.keySet()) {
                    int dy = shelfPos.method_10264() - monitorPos.method_10264();
                    int col = getColForShelf(shelfPos);
                    int row = 2 - dy;
                    if (col < 0 || col >= gridCols || row < 0 || row >= gridRows) continue;

                    int btnX = startX + col * gridSize;
                    int btnY = startY + row * gridSize;

                    if (shelfPos.equals(monitorPos)) continue;

                    if (class_310.method_1551().field_1687 == null) continue;
                    class_2680 shelfState = class_310.method_1551().field_1687.method_8320(shelfPos);

                    method_37063(new RetroShelfWidget(btnX, btnY, shelfState, shelves.get(shelfPos), (btn) -> {
                        // Opening a shelf clears search focus, since the search box is not added
                        // in the shelf view.
                        currentShelfView = shelfPos;
                        searchBox.method_25365(false);
                        selectedSlot = null;
                        method_25426();
                    }));
                }
            } else {
                // Matches are collected from every shelf, keeping the shelf position and slot
                // index so Take and Move can address the exact slot.
                List<ShelfSlot> results = new ArrayList<>();
                for (Map.Entry<class_2338, List<class_1799>> entry : shelves.entrySet()) {
                    List<class_1799> shelfItems = entry.getValue();
                    for (int i = 0; i < shelfItems.size(); i++) {
                        class_1799 stack = shelfItems.get(i);
                        if (!stack.method_7960()) {
                            String name = getDiscName(stack);
                            if (searchQuery.isEmpty() || name.toLowerCase().contains(searchQuery)) {
                                results.add(new ShelfSlot(entry.getKey(), i, stack));
                            }
                        }
                    }
                }

                // Capped at 42 results, which is 21 rows of two columns; further matches are not
                // shown.
                int maxResults = Math.min(results.size(), 42);
                int colSpacing = 160;
                int rowSpacing = 24;
                int startX = centerX - 150;
                int startY = 80;

                for (int i = 0; i < maxResults; i++) {
                    // Results fill two columns row by row: result 5 gives c = 1 and r = 2, so x =
                    // startX + 160 and y = 80 + 48.
                    int c = i % 2;
                    int r = i / 2;
                    int x = startX + c * colSpacing;
                    int y = startY + r * rowSpacing;

                    ShelfSlot slot = results.get(i);
                    String label = getDiscName(slot.stack());
                    
                    // Records where the selected disc sits now, so the popup and its icon follow
                    // it when the list shifts.
                    if (selectedSlot != null && selectedSlot.equals(slot)) {
                        selectedSlotX = x;
                        selectedSlotY = y;
                    }

                    // Buttons start 20 px right of x, and method_25394 draws the item icon in that
                    // gap at (x, y).
                    method_37063(class_4185.method_46430(class_2561.method_43470(label), (btn) -> {
                        // Clicking the already selected disc closes its popup.
                        if (selectedSlot != null && selectedSlot.equals(slot)) {
                            selectedSlot = null; 
                        } else {
                            selectedSlot = slot;
                        }
                        method_25426();
                    }).method_46434(x + 20, y - 2, 120, 20).method_46431());
                }
            }
        } else {
            method_37063(class_4185.method_46430(class_2561.method_43470("< Back"), (btn) -> {
                currentShelfView = null;
                selectedSlot = null;
                method_25426();
            }).method_46434(10, 10, 50, 20).method_46431());

            List<class_1799> items = shelves.get(currentShelfView);
            if (items != null) {
                int colSpacing = 160;
                int rowSpacing = 24;
                int startX = centerX - 150;
                // Seven rows of 24 px give startY = centerY - 84 + 10, centring the slot list
                // slightly below the middle.
                int startY = centerY - (7 * rowSpacing / 2) + 10;

                // Always lays out 14 slots; indexes past the list's size show as empty.
                for (int i = 0; i < 14; i++) {
                    int slotRow = i / 2;  
                    int slotCol = i % 2;

                    int x = startX + slotCol * colSpacing;
                    int y = startY + slotRow * rowSpacing;

                    class_1799 stack = (i < items.size()) ? items.get(i) : class_1799.field_8037;
                    String label = getDiscName(stack);
                    
                    ShelfSlot slot = new ShelfSlot(currentShelfView, i, stack);
                    if (selectedSlot != null && selectedSlot.equals(slot)) {
                        selectedSlotX = x;
                        selectedSlotY = y;
                    }

                    method_37063(class_4185.method_46430(class_2561.method_43470(label), (btn) -> {
                        // Clicks on empty slots do nothing, so only a slot that holds a disc can
                        // be selected.
                        if (!stack.method_7960()) {
                            if (selectedSlot != null && selectedSlot.equals(slot)) {
                                selectedSlot = null;
                            } else {
                                selectedSlot = slot;
                            }
                            method_25426();
                        }
                    }).method_46434(x + 20, y - 2, 120, 20).method_46431());
                }
            }
        }

        // The popup is built after the list, so its buttons are added after the slot buttons.
        if (selectedSlot != null) {
            // Figure out if the tooltip stays on the left side or exceeds the right
            boolean isLeftColumn = selectedSlotX < field_22789 / 2;
            int btnX;
            if (isLeftColumn) {
                // If we started in the left column, shift leftwards so options pop towards the left
                btnX = selectedSlotX - 124; // 120 width + 4 spacing
            } else {
                // If we started in the right column, shift rightwards
                btnX = selectedSlotX + 144; // 120 width + 24 icon offset
            }
            
            // Three 120 px buttons stack at btnY - 22, btnY and btnY + 22, centred on the selected
            // row.
            int btnY = selectedSlotY - 2;

            method_37063(class_4185.method_46430(class_2561.method_43470("Take to Inventory"), (btn) -> {
                // Sends the monitor, shelf and slot index; this screen's own shelves map is not
                // changed here.
                ClientPlayNetworking.send(new TakeDiscPayload(monitorPos, selectedSlot.shelfPos(), selectedSlot.slotIndex()));
                selectedSlot = null;
                method_25426();
            }).method_46434(btnX, btnY - 22, 120, 20).method_46431());

            method_37063(class_4185.method_46430(class_2561.method_43470("Move to..."), (btn) -> {
                // Entering move mode clears the selection, shelf view and search, so the next
                // rebuild shows only the target grid.
                isMoving = true;
                moveSourceSlot = selectedSlot;
                selectedSlot = null;
                currentShelfView = null;
                searchQuery = "";
                if (searchBox != null) {
                    searchBox.method_1852("");
                }
                method_25426();
            }).method_46434(btnX, btnY, 120, 20).method_46431());

            method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), (btn) -> {
                selectedSlot = null;
                method_25426();
            }).method_46434(btnX, btnY + 22, 120, 20).method_46431());
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Order matters: background, then the dim and selected icon, then super draws the widgets
        // above them (without a second background), then titles and icons on top.
        this.method_25420(context, mouseX, mouseY, delta);
        
        // The 0xAA000000 dim is drawn before the widgets, so it darkens only the background, and
        // the selected disc's icon is drawn on top of it at its slot.
        if (selectedSlot != null) {
            // Render background dim behind tooltip so it pops out
            context.method_25294(0, 0, this.field_22789, this.field_22790, 0xAA000000);
            // Draw the selected item at its slot position
            context.method_51445(selectedSlot.stack(), selectedSlotX, selectedSlotY);
        }

        if (isMoving && moveSourceSlot != null) {
            // In move mode this yellow prompt takes the title's place, because no title is drawn
            // once the method returns after the widgets.
            context.method_25300(this.field_22793, "Select a shelf to move: " + getDiscName(moveSourceSlot.stack()), this.field_22789 / 2, 20, 0xFFFF55);
        }

        // The flag turns method_25420 into a no-op during super's pass, so its 0xDD000000 fill
        // cannot cover the dim and the selected icon drawn above.
        drawingWidgets = true;
        super.method_25394(context, mouseX, mouseY, delta);
        drawingWidgets = false;

        if (isMoving) return;

        if (currentShelfView == null) {
            context.method_25300(this.field_22793, "Disc Manager", this.field_22789 / 2, 20, 0xFFFFFF);
            
            if (!searchQuery.isEmpty() || showAllMode) {
                context.method_25300(this.field_22793, showAllMode && searchQuery.isEmpty() ? "All Discs" : "Search Results", this.field_22789 / 2, 35, 0xAAAAAA);
                
                // Draw item icons beside the result buttons
                List<class_1799> results = new ArrayList<>();
                // Rebuilds the same filtered list as method_25426, with the same map traversal and
                // the same cap, so icon i lines up with button i; the two loops must change
                // together.
                for (Map.Entry<class_2338, List<class_1799>> entry : shelves.entrySet()) {
                    for (class_1799 stack : entry.getValue()) {
                        if (!stack.method_7960()) {
                            String name = getDiscName(stack);
                            if (searchQuery.isEmpty() || name.toLowerCase().contains(searchQuery)) {
                                results.add(stack);
                            }
                        }
                    }
                }
                
                // Uses the same 42-result cap and two-column layout as method_25426, so each icon
                // lands in the 20 px gap before its button.
                int maxResults = Math.min(results.size(), 42);
                int colSpacing = 160; 
                int rowSpacing = 24;
                int startX = this.field_22789 / 2 - 150;
                int startY = 80;

                for (int i = 0; i < maxResults; i++) {
                    int c = i % 2;
                    int r = i / 2;
                    int x = startX + c * colSpacing;
                    int y = startY + r * rowSpacing;
                    context.method_51445(results.get(i), x, y);
                }
            }
        } else {
            context.method_25300(this.field_22793, "Shelf Inventory", this.field_22789 / 2, 20, 0xFFFFFF);
            
            List<class_1799> items = shelves.get(currentShelfView);
            if (items != null) {
                int colSpacing = 160;
                int rowSpacing = 24;
                int startX = this.field_22789 / 2 - 150;
                // Center the 7 rows vertically, pushing them slightly down
                int startY = (this.field_22790 / 2) - (7 * rowSpacing / 2) + 10;
                
                // Draw item icons beside the button text
                for (int i = 0; i < 14; i++) {
                    int slotRow = i / 2; // 0..6
                    int slotCol = i % 2; // 0 or 1
                    
                    int x = startX + slotCol * colSpacing;
                    int y = startY + slotRow * rowSpacing;
                    
                    // Uses the same 14-slot padding as method_25426; padded slots are empty and
                    // get no icon.
                    class_1799 stack = (i < items.size()) ? items.get(i) : class_1799.field_8037;
                    if (!stack.method_7960()) {
                        // Draw icon at x, y
                        context.method_51445(stack, x, y);
                    }
                }
            }
        }
    }

    /**
     * A flat 0xDD000000 fill over the whole screen, called directly from method_25394; the call
     * that super.method_25394 makes fills nothing.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Without this guard, super's call would lay a second fill over the dim and the selected
        // icon drawn before it.
        if (drawingWidgets) return;
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xDD000000);
    }

    /**
     * Answers false, so opening this screen does not pause a single-player game.
     */
    @Override
    public boolean method_25421() {
        return false;
    }
}
