/*
 * Carries a move request from client to server: the monitor position, the source shelf and slot,
 * and the destination shelf, which the MoveDiscPayload receiver in DiscManagerServerHandler reads.
 */
package com.ixvafen.betterdiscshelf.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record MoveDiscPayload(class_2338 monitorPos, class_2338 fromShelf, int fromSlot, class_2338 toShelf) implements class_8710 {
    public static final class_8710.class_9154<MoveDiscPayload> ID = new class_8710.class_9154(class_2960.method_60654("better_disc_shelf:move_disc"));

    /**
     * Fields are written in the listed order and read back through the record constructor, so both
     * sides must keep this order.
     */
    public static final class_9139<class_9129, MoveDiscPayload> CODEC = class_9139.method_56905(
            class_2338.field_48404, MoveDiscPayload::monitorPos,
            class_2338.field_48404, MoveDiscPayload::fromShelf,
            class_9135.field_49675, MoveDiscPayload::fromSlot,
            class_2338.field_48404, MoveDiscPayload::toShelf,
            MoveDiscPayload::new
    );

    /**
     * Returns the same static ID that the server receiver is registered under.
     */
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
