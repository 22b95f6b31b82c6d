// Stand-in for Cobblemon's disc shelf block: faces away from the player and hands uses on to its block
// entity.
package com.cobblemon.mod.common.block

import com.cobblemon.mod.common.block.entity.DiscShelfBlockEntity
import com.mojang.serialization.MapCodec
import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1657
import net.minecraft.class_1750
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
import net.minecraft.class_3965
import net.minecraft.class_4970
import net.minecraft.class_9062

open class DiscShelfBlock(settings: class_4970.class_2251) : class_2237(settings) {
    override fun method_53969(): MapCodec<out class_2248> = method_54094(::DiscShelfBlock)

    override fun method_9515(builder: class_2689.class_2690<class_2248, class_2680>) {
        builder.method_11667(class_2383.field_11177)
    }

    override fun method_9605(ctx: class_1750): class_2680 =
        method_9564().method_11657(class_2383.field_11177, ctx.method_8042().method_10153())

    override fun method_10123(pos: class_2338, state: class_2680): class_2586 = DiscShelfBlockEntity(pos, state)

    override fun method_9604(state: class_2680): class_2464 = class_2464.field_11458

    override fun method_55765(stack: class_1799, state: class_2680, level: class_1937, pos: class_2338, player: class_1657, hand: class_1268, hit: class_3965): class_9062 =
        (level.method_8321(pos) as? DiscShelfBlockEntity)?.handleUseItem(stack, state, level, pos, player, hit) ?: class_9062.field_47731

    override fun method_55766(state: class_2680, level: class_1937, pos: class_2338, player: class_1657, hit: class_3965): class_1269 =
        (level.method_8321(pos) as? DiscShelfBlockEntity)?.handleUseWithoutItem(state, level, pos, player, hit) ?: class_1269.field_5811
}
