/*
 * A baked model that picks, for each block position, between two wrapped models. The choice
 * depends on whether the block entity render data equals BLANK_TM_RENDER_DATA. The base class
 * forwards to musicModel by default. emitBlockQuads is the only path that can show blankTmModel,
 * while method_4707 always answers with musicModel's quads.
 */
package com.ixvafen.betterdiscshelf.client

import com.ixvafen.betterdiscshelf.BetterDiscShelfMonitorInterface

import java.util.function.Supplier

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext
import net.minecraft.class_1087
import net.minecraft.class_1920
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_2680
import net.minecraft.class_5819
import net.minecraft.class_777

@Environment(EnvType.CLIENT)
class DynamicMusicMonitorBakedModel(
    private val musicModel: class_1087,
    private val blankTmModel: class_1087
) : ForwardingBakedModel(musicModel) {

    /**
     * Returning false makes the Fabric renderer call emitBlockQuads, which is where the
     * per-position choice is made.
     */
    override fun isVanillaAdapter(): Boolean = false

    override fun emitBlockQuads(
        blockView: class_1920,
        state: class_2680,
        pos: class_2338,
        randomSupplier: Supplier<class_5819>,
        context: RenderContext
    ) {

        // The block entity's render data selects the blank TM model instead of the music model
        val isBlank = blockView.getBlockEntityRenderData(pos) == BetterDiscShelfMonitorInterface.BLANK_TM_RENDER_DATA

        val target = if (isBlank) blankTmModel else musicModel

        // The whole emission is handed to the chosen model.
        target.emitBlockQuads(blockView, state, pos, randomSupplier, context)
    }

    /**
     * Takes no position, so it cannot read render data and always yields the music model.
     */
    override fun method_4707(state: class_2680?, face: class_2350?, rand: class_5819): List<class_777> {

        return musicModel.method_4707(state, face, rand)
    }
}
