// Stand-in for Cobblemon's TM item.
package com.cobblemon.mod.common.item.interactive

import net.minecraft.class_1792

class TechnicalMachineItem(settings: class_1792.class_1793) : class_1792(settings)
