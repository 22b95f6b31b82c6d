/*
 * Carries the server's view of the shelves around a monitor back to the client: the monitor
 * position and a map from each shelf position to its stacks, as built by scanNetwork after every
 * take or move.
 */
package com.ixvafen.betterdiscshelf.network;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record OpenDiscManagerPayload(class_2338 monitorPos, Map<class_2338, List<class_1799>> shelves) implements class_8710 {
    public static final class_8710.class_9154<OpenDiscManagerPayload> ID = new class_8710.class_9154(class_2960.method_60654("better_disc_shelf:open_disc_manager"));

    /**
     * Decodes the map into a HashMap with position keys and lists of stacks as values; 14 goes to
     * the list codec builder and 64 to the map codec builder.
     */
    public static final class_9139<class_9129, OpenDiscManagerPayload> CODEC = class_9139.method_56435(
            class_2338.field_48404, OpenDiscManagerPayload::monitorPos,
            class_9135.method_57992(HashMap::new, class_2338.field_48404, class_1799.field_49268.method_56433(class_9135.method_58000(14)), 64), OpenDiscManagerPayload::shelves,
            OpenDiscManagerPayload::new
    );

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
