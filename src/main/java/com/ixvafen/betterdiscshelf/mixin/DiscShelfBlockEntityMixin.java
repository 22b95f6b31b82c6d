package com.ixvafen.betterdiscshelf.mixin;

import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.block.entity.DiscShelfBlockEntity;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to accept blank TMs in the disc shelf
 */
@Mixin(value = DiscShelfBlockEntity.class, remap = false)
public class DiscShelfBlockEntityMixin {

    /**
     * Override the isValidItem method to also accept blank TMs.
     *
     * @param itemStack The item stack to check
     * @param cir The callback info returnable
     */
    @Inject(
        method = "isValidItem",
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private void betterdiscshelf_isValidItem(class_1799 itemStack, CallbackInfoReturnable<Boolean> cir) {
        // Runs before the shelf's own check and only ever forces true; anything that is not a
        // blank TM falls through to the original rule, so nothing that was accepted before is
        // rejected.
        if (itemStack.method_31574(CobblemonItems.BLANK_TM)) {
            cir.setReturnValue(true);
        }
    }
}
