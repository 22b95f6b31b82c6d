package com.ixvafen.betterdiscshelf.mixin;

import com.cobblemon.mod.common.block.entity.FossilMultiblockEntity;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Accessor mixin to allow directly getting and setting the disk stack field
 */
@Mixin(value = FossilMultiblockEntity.class, remap = false)
public interface FossilMultiblockEntityAccessor {

    /**
     * The name must match the target's field exactly, since the mixin is not remapped.
     */
    @Accessor("diskStack")
    class_1799 betterdiscshelf_getDiskStack();

    /**
     * Writes the field directly; it neither marks the entity changed nor refreshes the screen.
     */
    @Accessor("diskStack")
    void betterdiscshelf_setDiskStack(class_1799 stack);
    
    /**
     * Invoker to call the updateMonitorScreen method
     */
    @Invoker("updateMonitorScreen")
    void betterdiscshelf_updateMonitorScreen();
}
