// Stand-in for Cobblemon's registered TMs: a few moves of different types.
package com.cobblemon.mod.common.api.tms

import com.cobblemon.mod.common.api.moves.MoveTemplate
import com.cobblemon.mod.common.api.types.ElementalTypes
import net.minecraft.class_2561
import net.minecraft.class_2960

class TechnicalMachine(val moveName: MoveTemplate)

object TechnicalMachines {
    val tmMap: Map<class_2960, TechnicalMachine> = listOf(
        MoveTemplate("thunderbolt", class_2561.method_43470("Thunderbolt"), ElementalTypes.ELECTRIC),
        MoveTemplate("thunderwave", class_2561.method_43470("Thunder Wave"), ElementalTypes.ELECTRIC),
        MoveTemplate("flamethrower", class_2561.method_43470("Flamethrower"), ElementalTypes.FIRE),
        MoveTemplate("surf", class_2561.method_43470("Surf"), ElementalTypes.WATER)
    ).associate { class_2960.method_60655("cobblemon", it.name) to TechnicalMachine(it) }
}
