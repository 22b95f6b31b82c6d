// Stand-in for Cobblemon's items that the mod names: TMs, discs and the eighteen type gems.
package com.cobblemon.mod.common

import com.cobblemon.mod.common.item.GemItem
import com.cobblemon.mod.common.item.interactive.TechnicalMachineItem
import net.minecraft.class_1792
import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_7923

object CobblemonItems {
    @JvmField val BLANK_TM = register("blank_tm", class_1792(class_1792.class_1793()))
    @JvmField val TECHNICAL_MACHINE = register("technical_machine", TechnicalMachineItem(class_1792.class_1793()))
    val UPGRADE = register("upgrade", class_1792(class_1792.class_1793()))
    val DUBIOUS_DISC = register("dubious_disc", class_1792(class_1792.class_1793()))
    val NORMAL_GEM = gem("normal")
    val FIRE_GEM = gem("fire")
    val WATER_GEM = gem("water")
    val GRASS_GEM = gem("grass")
    val ELECTRIC_GEM = gem("electric")
    val ICE_GEM = gem("ice")
    val FIGHTING_GEM = gem("fighting")
    val POISON_GEM = gem("poison")
    val GROUND_GEM = gem("ground")
    val FLYING_GEM = gem("flying")
    val PSYCHIC_GEM = gem("psychic")
    val BUG_GEM = gem("bug")
    val ROCK_GEM = gem("rock")
    val GHOST_GEM = gem("ghost")
    val DRAGON_GEM = gem("dragon")
    val DARK_GEM = gem("dark")
    val STEEL_GEM = gem("steel")
    val FAIRY_GEM = gem("fairy")

    private fun gem(type: String) = register("${type}_gem", GemItem(class_1792.class_1793()))

    private fun <T : class_1792> register(name: String, item: T): T =
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("cobblemon", name), item)
}
