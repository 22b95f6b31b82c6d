package com.ixvafen.betterdiscshelf

import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_3917
import net.minecraft.class_7701
import net.minecraft.class_7923

/**
 * The menu types of the mod. DISC_SHELF_MENU is built from DiscShelfMenu's two-argument constructor,
 * which the client uses when the server opens the menu.
 */
object ModMenuTypes {
    val DISC_SHELF_MENU: class_3917<DiscShelfMenu> = class_3917(::DiscShelfMenu, class_7701.field_40182)

    fun register() {
        class_2378.method_10230(class_7923.field_41187, class_2960.method_60654("better_disc_shelf:disc_shelf_menu"), DISC_SHELF_MENU)
    }
}
