/*
 * Carries a take request from client to server: the monitor, the shelf and the slot whose whole
 * stack the server moves into the player's inventory.
 */
package com.ixvafen.betterdiscshelf.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record TakeDiscPayload(class_2338 monitorPos, class_2338 shelfPos, int slotIndex) implements class_8710 {
    public static final class_8710.class_9154<TakeDiscPayload> ID = new class_8710.class_9154(class_2960.method_60654("better_disc_shelf:take_disc"));
    
    /**
     * The three fields are encoded in declaration order; the slot is range-checked only in the
     * server handler.
     */
    public static final class_9139<class_9129, TakeDiscPayload> CODEC = class_9139.method_56436(
            class_2338.field_48404, TakeDiscPayload::monitorPos,
            class_2338.field_48404, TakeDiscPayload::shelfPos,
            class_9135.field_49675, TakeDiscPayload::slotIndex,
            TakeDiscPayload::new
    );
    
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
