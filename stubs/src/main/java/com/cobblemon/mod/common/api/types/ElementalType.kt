// Stand-in for Cobblemon's elemental type: a name and its colour.
package com.cobblemon.mod.common.api.types

class ElementalType(val name: String, val hue: Int)
