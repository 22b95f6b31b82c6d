/*
 * Extends the Cobblemon monitor block entity so it accepts a blank TM as its disk, adds persisted
 * state for a pending TM, a write-use count and a break-on-eject flag, and can turn itself into a
 * damaged monitor. The added state is read and written through BetterDiscShelfMonitorInterface and
 * carried through the entity's save and load hooks. Screen selection is changed in two places,
 * getDiskScreen and updateMonitorScreen, so a blank TM shows the music screen and an empty single
 * monitor above a classic disc shelf shows the first blue progress screen. On the server, a
 * break-on-eject monitor sends item use down the empty-hand path, and once the disk is ejected the
 * monitor is broken.
 */
package com.ixvafen.betterdiscshelf.mixin;

import com.cobblemon.mod.common.CobblemonBlocks;
import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.CobblemonSounds;
import com.cobblemon.mod.common.block.MonitorBlock;
import com.cobblemon.mod.common.block.entity.FossilMultiblockEntity;
import com.ixvafen.betterdiscshelf.BetterDiscShelf;
import com.ixvafen.betterdiscshelf.BetterDiscShelfMonitorInterface;
import com.ixvafen.betterdiscshelf.ClassicDiscShelfBlock;

import net.fabricmc.fabric.api.blockview.v2.RenderDataBlockEntity;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2383;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_7225;
import net.minecraft.class_9062;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to accept blank TMs in the monitor
 */
@Mixin(value = FossilMultiblockEntity.class, remap = false)
public class FossilMultiblockEntityMixin implements BetterDiscShelfMonitorInterface, RenderDataBlockEntity {

    /**
     * Pending TM stack kept on the monitor; it is saved only when not empty and reloads as the
     * empty stack if the key is missing or cannot be parsed.
     */
    @Unique
    private class_1799 betterdiscshelf_pendingTM = class_1799.field_8037;

    /**
     * Remaining write uses; the setter and the loader both clamp it to zero or above, and zero is
     * not written to the tag.
     */
    @Unique
    private int betterdiscshelf_writeUses = 0;

    /**
     * When set, a single monitor breaks as soon as its disk has been ejected on the server; it is
     * cleared again by betterdiscshelf_breakMonitor.
     */
    @Unique
    private boolean betterdiscshelf_breakOnEject = false;

    /**
     * Client-only record of whether the disk was a blank TM at the last check, so a re-render is
     * requested only when that state flips.
     */
    @Unique
    private boolean betterdiscshelf_lastClientBlankTM = false;

    @Override
    public class_1799 betterdiscshelf_getPendingTM() {
        return betterdiscshelf_pendingTM;
    }

    @Override
    public void betterdiscshelf_setPendingTM(class_1799 stack) {
        // Each setter marks the block entity changed so the new value is included in the next
        // save.
        this.betterdiscshelf_pendingTM = stack;
        ((FossilMultiblockEntity)(Object)this).method_5431();
    }

    @Override
    public int betterdiscshelf_getWriteUses() {
        return betterdiscshelf_writeUses;
    }

    @Override
    public void betterdiscshelf_setWriteUses(int uses) {
        // Negative input is stored as zero, e.g. -3 becomes 0.
        this.betterdiscshelf_writeUses = Math.max(0, uses);
        ((FossilMultiblockEntity)(Object)this).method_5431();
    }

    @Override
    public boolean betterdiscshelf_isBreakOnEject() {
        return betterdiscshelf_breakOnEject;
    }

    @Override
    public void betterdiscshelf_setBreakOnEject(boolean breakOnEject) {
        this.betterdiscshelf_breakOnEject = breakOnEject;
        ((FossilMultiblockEntity)(Object)this).method_5431();
    }

    /**
     * Runs on the server only: it resets the classic shelf below, swaps this block for a damaged
     * monitor with the same facing, then emits particles and the break sound.
     */
    @Override
    public void betterdiscshelf_breakMonitor(class_1937 level, class_2338 pos, class_2680 state) {
        if (level.method_8608()) {
            return;
        }

        // Reset break-on-eject after the monitor dies.
        betterdiscshelf_breakOnEject = false;

        // The shelf is the block directly below the monitor position.
        class_2338 shelfPos = pos.method_10074();
        class_2680 shelfState = level.method_8320(shelfPos);

        // Both shelf properties go back to 0 so the shelf no longer shows wipe progress or a
        // process type once the monitor is gone.
        if (shelfState.method_27852(BetterDiscShelf.Companion.getCLASSIC_DISC_SHELF())) {
            level.method_8652(
                shelfPos,
                shelfState
                    .method_11657(ClassicDiscShelfBlock.Companion.getWIPE_PROGRESS(), 0)
                    .method_11657(ClassicDiscShelfBlock.Companion.getPROCESS_TYPE(), 0),
                3
            );
        }

        // Falls back to north when the current state has no facing property, so the damaged
        // monitor always receives a facing value.
        class_2350 currentFacing = state.method_28498(class_2383.field_11177)
            ? state.method_11654(class_2383.field_11177)
            : class_2350.field_11043;

        level.method_8652(
            pos,
            CobblemonBlocks.DAMAGED_MONITOR.method_9564().method_11657(class_2383.field_11177, currentFacing),
            3
        );

        // Particles are sent only when the level is a server level; the sound below is played in
        // either case.
        if (level instanceof class_3218 serverLevel) {
            class_2350 oppositeFacing = currentFacing.method_10153();
            class_2382 offset = oppositeFacing.method_10163();

            // The point sits 0.6 blocks from the block centre on the side opposite the facing, 0.7
            // up; e.g. facing north gives opposite normal (0,0,1), so for z=10 the particle Z is
            // 10+0.5+0.6 = 11.1.
            double particleX = pos.method_10263() + 0.5 + (offset.method_10263() * 0.6);
            double particleY = pos.method_10264() + 0.7;
            double particleZ = pos.method_10260() + 0.5 + (offset.method_10260() * 0.6);

            // Ten particles spread by 0.2 on each axis with speed 0.05.
            serverLevel.method_14199(
                class_2398.field_11237,
                particleX,
                particleY,
                particleZ,
                10,
                0.2,
                0.2,
                0.2,
                0.05
            );
        }

        // A null player means the sound is not withheld from any player.
        level.method_8396(
            null,
            pos,
            CobblemonSounds.MONITOR_BREAK,
            class_3419.field_15245,
            1.0f,
            1.0f
        );
    }

    @Override
    public @Nullable Object getRenderData() {
        // The blank TM render data constant is handed to the renderer only while the stored disk
        // is a blank TM; any other disk, or none, gives null.
        class_1799 diskStack = ((FossilMultiblockEntityAccessor)this).betterdiscshelf_getDiskStack();
        return diskStack.method_31574(CobblemonItems.BLANK_TM) ? BLANK_TM_RENDER_DATA : null;
    }

    @Inject(method = "saveAdditional", at = @At("TAIL"), remap = true)
    private void betterdiscshelf_saveData(class_2487 tag, class_7225.class_7874 registries, CallbackInfo ci) {
        // Only values that differ from their defaults are written, which is why the loader treats
        // a missing key as the default.
        if (!betterdiscshelf_pendingTM.method_7960()) {
            try {
                // A failure while encoding the stack is logged and the key is left out, so the
                // rest of the save still completes.
                class_2520 tmTag = betterdiscshelf_pendingTM.method_57358(registries);
                tag.method_10566("betterdiscshelf_pending_tm", tmTag);
            } catch (Exception e) {
                BetterDiscShelf.Companion.getLOGGER().error("Failed to save pending TM to monitor NBT", e);
            }
        }

        if (betterdiscshelf_writeUses > 0) {
            tag.method_10569("betterdiscshelf_write_uses", betterdiscshelf_writeUses);
        }

        if (betterdiscshelf_breakOnEject) {
            tag.method_10556("betterdiscshelf_break_on_eject", true);
        }
    }

    @Inject(method = "loadAdditional", at = @At("TAIL"), remap = true)
    private void betterdiscshelf_loadData(class_2487 tag, class_7225.class_7874 registries, CallbackInfo ci) {
        if (tag.method_10545("betterdiscshelf_pending_tm")) {
            class_2520 tmTag = tag.method_10580("betterdiscshelf_pending_tm");
            // A tag that fails to parse becomes the empty stack rather than an error.
            betterdiscshelf_pendingTM = class_1799.method_57360(registries, tmTag).orElse(class_1799.field_8037);
        } else {
            betterdiscshelf_pendingTM = class_1799.field_8037;
        }

        betterdiscshelf_writeUses = tag.method_10545("betterdiscshelf_write_uses")
            ? Math.max(0, tag.method_10550("betterdiscshelf_write_uses"))
            : 0;

        // A missing key reads as false, matching the save, which writes the flag only when true.
        betterdiscshelf_breakOnEject = tag.method_10577("betterdiscshelf_break_on_eject");

        // On the client, re-render when the blank TM state changes
        FossilMultiblockEntity entity = (FossilMultiblockEntity)(Object)this;
        class_1937 level = entity.method_10997();
        // On the client, load runs when synced data arrives, so the disk's blank-TM state is
        // compared with the last known value here.
        if (level != null && level.method_8608()) {
            boolean isBlankNow = ((FossilMultiblockEntityAccessor)this).betterdiscshelf_getDiskStack().method_31574(CobblemonItems.BLANK_TM);
            if (isBlankNow != betterdiscshelf_lastClientBlankTM) {
                betterdiscshelf_lastClientBlankTM = isBlankNow;
                class_2680 state = entity.method_11010();
                // Sending a block update with the unchanged state and flag 8 asks the client to
                // redraw this block, so getRenderData is queried again.
                level.method_8413(entity.method_11016(), state, state, 8);
            }
        }
    }

    /**
     * Override isValidDisk to also accept blank TMs
     */
    @Inject(method = "isValidDisk", at = @At("HEAD"), cancellable = true)
    private void betterdiscshelf_isValidDisk(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        // Any other item is left to the original check.
        if (stack.method_31574(CobblemonItems.BLANK_TM)) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Override getDiskScreen to show the music screen for blank TMs and
     * the blue progress screen for an empty single monitor above a classic shelf.
     */
    @Inject(method = "getDiskScreen", at = @At("HEAD"), cancellable = true)
    private void betterdiscshelf_getDiskScreen(CallbackInfoReturnable<MonitorBlock.MonitorScreen> cir) {
        class_1799 diskStack = ((FossilMultiblockEntityAccessor)this).betterdiscshelf_getDiskStack();
        
        // A blank TM always shows the music screen, before any other case is checked.
        if (diskStack.method_31574(CobblemonItems.BLANK_TM)) {
            cir.setReturnValue(MonitorBlock.MonitorScreen.MUSIC);
            return;
        }

        // Show progress 1 (blue) when there is no disk and a classic shelf is below
        // Only apply to single monitors (not displays)
        if (diskStack.method_7960()) {
            FossilMultiblockEntity entity = (FossilMultiblockEntity)(Object)this;
            class_1937 level = entity.method_10997();
            // A null multiblock structure marks a standalone monitor; monitors that are part of a
            // larger display keep the original screen.
            if (level != null && entity.getMultiblockStructure() == null) {
                class_2338 belowPos = entity.method_11016().method_10074();
                class_2680 belowState = level.method_8320(belowPos);
                // If nothing matches, the return value is left unset and the original
                // getDiskScreen logic decides.
                if (belowState.method_27852(BetterDiscShelf.Companion.getCLASSIC_DISC_SHELF())) {
                    cir.setReturnValue(MonitorBlock.MonitorScreen.BLUE_PROGRESS_1);
                }
            }
        }
    }

    /**
     * Ensure updateMonitorScreen forces the music screen when a blank TM is present,
     * and shows progress 1 for an empty monitor above a classic shelf.
     */
    @Inject(method = "updateMonitorScreen", at = @At("TAIL"))
    private void betterdiscshelf_overrideBlankTMScreen(CallbackInfo ci) {
        FossilMultiblockEntity entity = (FossilMultiblockEntity)(Object)this;
        class_1937 level = entity.method_10997();
        
        // Runs after the original update, so the screen chosen here overrides whatever it just
        // set.
        if (level == null || level.method_8608() || entity.getMultiblockStructure() != null) {
            return; // Only on server, and only for single monitors (not displays)
        }

        class_1799 diskStack = ((FossilMultiblockEntityAccessor)entity).betterdiscshelf_getDiskStack();
        
        if (diskStack.method_31574(CobblemonItems.BLANK_TM)) {
            class_2680 state = entity.method_11010();
            // The block is written only when the property exists and differs, avoiding a block
            // update each time the screen is refreshed.
            if (state.method_28498(MonitorBlock.Companion.getSCREEN()) &&
                state.method_11654(MonitorBlock.Companion.getSCREEN()) != MonitorBlock.MonitorScreen.MUSIC) {
                level.method_8652(
                    entity.method_11016(),
                    state.method_11657(MonitorBlock.Companion.getSCREEN(), MonitorBlock.MonitorScreen.MUSIC),
                    3
                );
            }
        } else if (diskStack.method_7960()) {
            // Check if there's a classic disk shelf below
            class_2338 belowPos = entity.method_11016().method_10074();
            class_2680 belowState = level.method_8320(belowPos);
            if (belowState.method_27852(BetterDiscShelf.Companion.getCLASSIC_DISC_SHELF())) {
                // Show progress 1 (blue)
                class_2680 state = entity.method_11010();
                // Same guard as the music case, here for the blue progress screen.
                if (state.method_28498(MonitorBlock.Companion.getSCREEN()) &&
                    state.method_11654(MonitorBlock.Companion.getSCREEN()) != MonitorBlock.MonitorScreen.BLUE_PROGRESS_1) {
                    level.method_8652(
                        entity.method_11016(),
                        state.method_11657(MonitorBlock.Companion.getSCREEN(), MonitorBlock.MonitorScreen.BLUE_PROGRESS_1),
                        3
                    );
                }
            }
        }
    }

    /**
     * Override handleUseItem to put a blank TM into the monitor on the client side,
     * and handle disk removal for break-on-eject monitors on the server side.
     */
    @Inject(method = "handleUseItem", at = @At("HEAD"), cancellable = true)
    private void betterdiscshelf_handleUseItem(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, CallbackInfoReturnable<class_9062> cir) {
        FossilMultiblockEntity entity = (FossilMultiblockEntity)(Object)this;

        // Server side never touches the client-side disk copy; it only redirects use when
        // break-on-eject is active.
        if (!level.method_8608()) {
            // Server side: handle the break-on-eject
            if (betterdiscshelf_breakOnEject && entity.getMultiblockStructure() == null) {
                // Any item use is handled like an empty-hand use, which ejects the disk; the tail
                // hook on handleUseWithoutItem then breaks the monitor.
                entity.handleUseWithoutItem(state, level, pos, player);
                cir.setReturnValue(class_9062.method_55644(false));
            }
            return;
        }

        // Spectators and multiblock displays fall through to the original handling unchanged.
        if (player.method_7325() || entity.getMultiblockStructure() != null) {
            return;
        }

        class_1799 currentDisk = ((FossilMultiblockEntityAccessor)this).betterdiscshelf_getDiskStack();
        class_1799 handStack = player.method_5998(hand);

        // The disk is set locally to a one-item copy of the held blank TM so the client shows it
        // at once; the original method still runs because the callback is not cancelled.
        if (currentDisk.method_7960() && handStack.method_31574(CobblemonItems.BLANK_TM)) {
            ((FossilMultiblockEntityAccessor)this).betterdiscshelf_setDiskStack(handStack.method_46651(1));
            // Recording true here keeps the next synced load from asking for a redundant redraw.
            betterdiscshelf_lastClientBlankTM = true;
        }
    }

    /**
     * Inject after handleUseWithoutItem while break-on-eject is enabled to catch
     * the disk eject while in that mode.
     */
    @Inject(method = "handleUseWithoutItem", at = @At("TAIL"))
    private void betterdiscshelf_breakOnThirdDiscEject(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, CallbackInfoReturnable<class_1269> cir) {
        // Nothing happens on the client or while break-on-eject is off.
        if (level.method_8608() || !betterdiscshelf_breakOnEject) {
            return;
        }

        class_1799 diskStack = ((FossilMultiblockEntityAccessor)this).betterdiscshelf_getDiskStack();
        // An empty disk slot after the original logic means the disk was just ejected, so the
        // monitor breaks; if a disk is still present the monitor is kept.
        if (diskStack.method_7960()) {
            betterdiscshelf_breakMonitor(level, pos, state);
        }
    }
}
