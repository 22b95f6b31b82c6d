// Stand-in for Cobblemon's eighteen elemental types.
package com.cobblemon.mod.common.api.types

/**
 * Only these fields are kept here; Cobblemon's version also finds types by name and lists them
 * all.
 */
object ElementalTypes {
    val NORMAL = ElementalType("normal", 0xDDDDCF)
    val FIRE = ElementalType("fire", 0xFF7D40)
    val WATER = ElementalType("water", 0x5090FF)
    val GRASS = ElementalType("grass", 0x6FC33F)
    val ELECTRIC = ElementalType("electric", 0xFFD83A)
    val ICE = ElementalType("ice", 0x7FDFF5)
    val FIGHTING = ElementalType("fighting", 0xD05030)
    val POISON = ElementalType("poison", 0xA050C8)
    val GROUND = ElementalType("ground", 0xDDB860)
    val FLYING = ElementalType("flying", 0x98A8F0)
    val PSYCHIC = ElementalType("psychic", 0xF05888)
    val BUG = ElementalType("bug", 0xA8B820)
    val ROCK = ElementalType("rock", 0xB8A038)
    val GHOST = ElementalType("ghost", 0x705898)
    val DRAGON = ElementalType("dragon", 0x7038F8)
    val DARK = ElementalType("dark", 0x705848)
    val STEEL = ElementalType("steel", 0xB8B8D0)
    val FAIRY = ElementalType("fairy", 0xEE99AC)
}
