/*
 * Sets up the client: links the disc shelf menu type to DiscShelfScreen and registers
 * DiscManagerNetworkHandler. It also loads an extra model; after baking, Cobblemon's
 * block/monitor_music model is replaced by a DynamicMusicMonitorBakedModel holding both the
 * original and the baked better_disc_shelf model.
 */
package com.ixvafen.betterdiscshelf.client

import com.ixvafen.betterdiscshelf.ModMenuTypes
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier
import net.minecraft.class_2960
import net.minecraft.class_3929

@Environment(EnvType.CLIENT)
class BetterDiscShelfClient : ClientModInitializer {
    override fun onInitializeClient() {
        class_3929.method_17542(ModMenuTypes.DISC_SHELF_MENU, ::DiscShelfScreen)
        DiscManagerNetworkHandler.register()

        val targetModel = class_2960.method_60655("cobblemon", "block/monitor_music")
        val customModel =
            class_2960.method_60655("better_disc_shelf", "block/monitor_music")

        // customModel is added so it can be baked inside the modifier below.
        ModelLoadingPlugin.register { pluginContext ->
            pluginContext.addModels(customModel)

            pluginContext.modifyModelAfterBake().register(ModelModifier.AfterBake { originalModel, context ->
                if (context.resourceId() == targetModel && originalModel != null) {
                    val blankTmModel = context.baker().method_45873(customModel, context.settings())
                    // If the custom model cannot be baked, the original monitor model is kept.
                    if (blankTmModel != null) {
                        DynamicMusicMonitorBakedModel(originalModel, blankTmModel)
                    } else {
                        originalModel
                    }
                } else {
                    originalModel
                }
            })
        }
    }
}
