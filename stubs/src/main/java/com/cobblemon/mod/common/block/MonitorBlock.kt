// Stand-in for Cobblemon's monitor block: FACING and SCREEN, and uses handed on to its block entity.
package com.cobblemon.mod.common.block

import com.cobblemon.mod.common.block.entity.FossilMultiblockEntity
import com.mojang.serialization.MapCodec
import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_2237
import net.minecraft.class_2248
import net.minecraft.class_2338
import net.minecraft.class_2383
import net.minecraft.class_2464
import net.minecraft.class_2586
import net.minecraft.class_2680
import net.minecraft.class_2689
import net.minecraft.class_2754
import net.minecraft.class_3965
import net.minecraft.class_4970
import net.minecraft.class_9062

class MonitorBlock(settings: class_4970.class_2251) : class_2237(settings) {
    companion object {
        val SCREEN: class_2754<MonitorScreen> = class_2754.method_11850("screen", MonitorScreen::class.java)
    }

    enum class MonitorScreen {
        OFF, DISC, MUSIC,
        BLUE_PROGRESS_1, BLUE_PROGRESS_2, BLUE_PROGRESS_3, BLUE_PROGRESS_4, BLUE_PROGRESS_5,
        BLUE_PROGRESS_6, BLUE_PROGRESS_7, BLUE_PROGRESS_8, BLUE_PROGRESS_9, GREEN_PROGRESS_9
    }

    override fun method_53969(): MapCodec<out class_2248> = method_54094(::MonitorBlock)

    /**
     * No placement state is chosen here, so a placed monitor keeps its default facing and the OFF
     * screen, whereas Cobblemon's monitor is turned to the player who places it.
     */
    override fun method_9515(builder: class_2689.class_2690<class_2248, class_2680>) {
        builder.method_11667(class_2383.field_11177, SCREEN)
    }

    override fun method_10123(pos: class_2338, state: class_2680): class_2586 = FossilMultiblockEntity(pos, state)

    override fun method_9604(state: class_2680): class_2464 = class_2464.field_11458

    override fun method_55765(stack: class_1799, state: class_2680, level: class_1937, pos: class_2338, player: class_1657, hand: class_1268, hit: class_3965): class_9062 =
        (level.method_8321(pos) as? FossilMultiblockEntity)?.handleUseItem(stack, state, level, pos, player, hand) ?: class_9062.field_47731

    override fun method_55766(state: class_2680, level: class_1937, pos: class_2338, player: class_1657, hit: class_3965): class_1269 =
        (level.method_8321(pos) as? FossilMultiblockEntity)?.handleUseWithoutItem(state, level, pos, player) ?: class_1269.field_5811
}
