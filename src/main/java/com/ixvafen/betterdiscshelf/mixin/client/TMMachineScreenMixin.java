/*
 * Adds a music-disc selection mode to the TM machine screen. After the screen's own init finishes,
 * it builds a hidden scrolling list of discs and an "M" button that switches the screen to mode 4
 * through the screen's own mode setter. Every mode change then runs the tail handler: mode 4 hides
 * the type, move and burn views and shows the list and back arrow, while any other mode hides the
 * list. Picking a disc stores its registry id on the list and highlights only that row.
 */
package com.ixvafen.betterdiscshelf.mixin.client;

import com.cobblemon.mod.common.client.gui.tmmachine.IconButton;
import com.cobblemon.mod.common.client.gui.tmmachine.MoveSearchWidget;
import com.cobblemon.mod.common.client.gui.tmmachine.MovesScrollingWidget;
import com.cobblemon.mod.common.client.gui.tmmachine.TMMachineScreen;
import com.cobblemon.mod.common.client.gui.tmmachine.TypesScrollingWidget;
import com.ixvafen.betterdiscshelf.client.gui.MusicScrollingWidget;

import java.util.Arrays;

import kotlin.Unit;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(value = TMMachineScreen.class, remap = false)
public abstract class TMMachineScreenMixin extends class_465 {

    @Shadow public TypesScrollingWidget typesScrollList;
    @Shadow public MovesScrollingWidget movesScrollingList;
    @Shadow public MoveSearchWidget moveSearchWidget;

    @Unique private MusicScrollingWidget musicScrollingList;
    @Unique private class_4185 musicButton;

    /**
     * The tail handler compares each requested mode against this value, so only this number shows
     * the music list.
     */
    @Unique private static final int MUSIC_SELECT_MODE = 4;

    @Shadow private IconButton backButton;

    /**
     * Present only so the class compiles against its superclass; its arguments play no part in the
     * target screen.
     */
    public TMMachineScreenMixin() {
        super(null, null, class_2561.method_43473());
    }

    @Shadow private void setScreenFromMode(int mode) {}

    /**
     * Runs at the end of init, so the list and button are added after the screen's own widgets and
     * use its final left and top offsets.
     */
    @Inject(method = "init", at = @At("TAIL"), remap = true)
    private void onInit(CallbackInfo ci) {
        // The list sits 4 pixels right of and 29 below the screen's top-left corner.
        musicScrollingList = new MusicScrollingWidget(this.field_2776 + 4, this.field_2800 + 29, (item, isDoubleClick) -> {
            // The chosen disc is marked, and only its row is highlighted.
            musicScrollingList.highlightedDiscId = class_7923.field_41178.method_10221(item);
            // Every row is reset here, so selecting a second disc clears the first one's
            // highlight.
            musicScrollingList.method_25396().forEach(slot -> slot.highlighted = slot.item == item);
            return Unit.INSTANCE;
        });
        musicScrollingList.setDiscs(Arrays.asList(class_1802.field_8144, class_1802.field_8075, class_1802.field_8425, class_1802.field_8623, class_1802.field_8502, class_1802.field_8534, class_1802.field_8344, class_1802.field_8834, class_1802.field_8065, class_1802.field_8355, class_1802.field_8731, class_1802.field_8806, class_1802.field_23984, class_1802.field_35358, class_1802.field_38973, class_1802.field_44705, class_1802.field_51628, class_1802.field_51629, class_1802.field_51630));
        musicScrollingList.field_22764 = false; // Initially hidden
        method_37063(musicScrollingList);

        // The 18 by 18 button sits 8 pixels right of and 116 below the screen's corner.
        musicButton = class_4185.method_46430(class_2561.method_43470("M"), button -> setScreenFromMode(MUSIC_SELECT_MODE))
                .method_46434(this.field_2776 + 8, this.field_2800 + 116, 18, 18)
                .method_46431();
        method_37063(musicButton);
    }

    @Shadow private void toggleTMBurn(boolean isVisible) {}
    @Shadow private void toggleTypeSelect(boolean isVisible) {}
    @Shadow private void toggleMoveSelect(boolean isVisible) {}

    /**
     * Injected at the tail so it runs after the target's own visibility changes and can override
     * them.
     */
    @Inject(method = "setScreenFromMode", at = @At("TAIL"))
    private void onSetScreenFromMode(int mode, CallbackInfo ci) {
        if (mode == MUSIC_SELECT_MODE) {
            toggleTypeSelect(false);
            toggleMoveSelect(false);
            toggleTMBurn(false);
            // The null checks cover mode changes made before onInit has created the widgets.
            if (musicScrollingList != null) musicScrollingList.field_22764 = true;
            if (backButton != null) backButton.field_22764 = true; // Show back arrow
        } else {
            if (musicScrollingList != null) musicScrollingList.field_22764 = false;
        }
    }
}
