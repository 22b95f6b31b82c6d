// Stand-in for Cobblemon's move template: a move's name, shown name and type.
package com.cobblemon.mod.common.api.moves

import com.cobblemon.mod.common.api.types.ElementalType
import net.minecraft.class_2561

class MoveTemplate(val name: String, val displayName: class_2561, val elementalType: ElementalType)
