/*
 * Registers a client receiver that opens a DiscManagerScreen for each OpenDiscManagerPayload,
 * using the payload's monitor position and shelves; register must run before the first payload
 * arrives.
 */
package com.ixvafen.betterdiscshelf.client;

import com.ixvafen.betterdiscshelf.network.OpenDiscManagerPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class DiscManagerNetworkHandler {
    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(OpenDiscManagerPayload.ID, (payload, context) -> {
            // The screen is opened inside the client's execute callback rather than directly in
            // the receiver.
            context.client().execute(() -> {
                class_310.method_1551().method_1507(new DiscManagerScreen(payload.monitorPos(), payload.shelves()));
            });
        });
    }
}
