// Stand-in for Cobblemon's type gem item.
package com.cobblemon.mod.common.item

import net.minecraft.class_1792

class GemItem(settings: class_1792.class_1793) : class_1792(settings)
