/*
 * Declares what a monitor exposes to other code: a pending TM item stack, a write-use count, a
 * break-on-eject flag and a call that breaks the monitor at a world position.
 */
package com.ixvafen.betterdiscshelf;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public interface BetterDiscShelfMonitorInterface {

    class_1799 betterdiscshelf_getPendingTM();

    void betterdiscshelf_setPendingTM(class_1799 stack);

    int betterdiscshelf_getWriteUses();

    void betterdiscshelf_setWriteUses(int uses);

    boolean betterdiscshelf_isBreakOnEject();

    void betterdiscshelf_setBreakOnEject(boolean value);

    /**
     * Breaks the monitor.
     */
    void betterdiscshelf_breakMonitor(class_1937 world, class_2338 pos, class_2680 state);

    /**
     * Interface fields are implicitly static and final, so every implementer sees this same single
     * instance.
     */
    Object BLANK_TM_RENDER_DATA = new Object();
}
