/*
 * Checks the mod's music features: the TM machine screen gains a list of music discs behind an "M"
 * button, and picking up a disc grants an advancement that sends that player a toast. The screen
 * check clicks widgets by position and reads their visibility fields. The toast check reads the
 * packets CobblemonNetwork.sent records for each player.
 */
package com.ixvafen.betterdiscshelf

import com.cobblemon.mod.common.CobblemonNetwork
import com.cobblemon.mod.common.client.gui.tmmachine.IconButton
import com.cobblemon.mod.common.client.gui.tmmachine.TMMachineScreen
import com.cobblemon.mod.common.net.messages.client.toast.ToastPacket
import com.ixvafen.betterdiscshelf.client.gui.MusicScrollingWidget
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_339
import net.minecraft.class_4185
import net.minecraft.class_8779
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class MusicTest {
    /**
     * Nineteen discs, in the order the list shows them and the toasts arrive.
     */
    private val discs = listOf(class_1802.field_8144, class_1802.field_8075, class_1802.field_8425, class_1802.field_8623,
        class_1802.field_8502, class_1802.field_8534, class_1802.field_8344, class_1802.field_8834, class_1802.field_8065,
        class_1802.field_8355, class_1802.field_8731, class_1802.field_8806, class_1802.field_23984, class_1802.field_35358,
        class_1802.field_38973, class_1802.field_44705, class_1802.field_51628, class_1802.field_51629, class_1802.field_51630)

    @Test
    fun `the TM machine gets a music list that M shows, other modes hide, and a chosen disc is marked`() {
        val player = Fixture.player(Fixture.world())
        // Opens the TM machine screen on a shelf menu.
        val screen = TMMachineScreen(DiscShelfMenu(1, player.method_31548()), player.method_31548(), class_2561.method_43473())
        class_310.method_1551().method_1507(screen)
        val widgets = screen.method_25396().filterIsInstance<class_339>()
        val list = widgets.filterIsInstance<MusicScrollingWidget>().single()
        // The back button is the IconButton 21 pixels above the types list.
        val back = widgets.single { it.javaClass == IconButton::class.java && it.method_46427() == screen.typesScrollList.method_46427() - 21 }
        // Clicks dx, dy pixels inside the widget's top-left corner with button 0.
        fun click(widget: class_339, dx: Int = 1, dy: Int = 1) = screen.method_25402(widget.method_46426() + dx + 0.0, widget.method_46427() + dy + 0.0, 0)
        // The list holds one entry per disc, in the order of discs, and starts hidden.
        assertEquals(discs, list.method_25396().map { it.item })
        assertFalse(list.field_22764)

        // M shows only the music list and the back button. It hides the types list, the moves
        // list, the search box and every other icon button.
        click(widgets.filterIsInstance<class_4185>().single { it.method_25369().string == "M" })
        assertTrue(list.field_22764 && back.field_22764)
        assertFalse(screen.typesScrollList.field_22764 || screen.movesScrollingList.field_22764 || screen.moveSearchWidget.field_22764)
        assertFalse(widgets.any { it.javaClass == IconButton::class.java && it !== back && it.field_22764 })

        val context = class_332()
        screen.method_25394(context, 0, 0, 0f)
        // Row 1 is the cat disc; its name is drawn 26 pixels right of the row's left edge.
        val row = list.method_25396()[1]
        assertTrue(context.drawn.any { it.what == "C418 - cat" && it.x == row.posX + 26 })
        // A click inside the row highlights that disc and no other row.
        screen.method_25402(row.posX + 10.0, row.posY + 10.0, 0)
        assertEquals(class_2960.method_60654("minecraft:music_disc_cat"), list.highlightedDiscId)
        assertEquals(listOf(row), list.method_25396().filter { it.highlighted })

        // Back hides the list and restores the types list.
        click(back)
        assertFalse(list.field_22764)
        assertTrue(screen.typesScrollList.field_22764)
    }

    @Test
    fun `a newly granted music advancement sends its player alone a toast for the disc`() {
        val world = Fixture.world()
        val player = Fixture.player(world)
        val other = Fixture.player(world)
        // Each disc put into the inventory grants its advancement and sends one toast.
        for (disc in discs) player.method_31548().method_7394(class_1799(disc))
        val toasts = CobblemonNetwork.sent[player]!!.map { it as ToastPacket }
        // One toast per disc, in pickup order, each showing that disc as its only icon.
        assertEquals(discs, toasts.map { it.icons.single().method_7909() })
        assertEquals("Available New Music", toasts[1].title.string)
        assertEquals("C418 - cat", toasts[1].description.string)

        // The first disc is picked up again, and the cat criteria are granted again under both
        // advancement ids. None of this sends a new toast: the count stays at 19.
        player.method_31548().method_5447(0, class_1799.field_8037)
        player.method_31548().method_7394(class_1799(class_1802.field_8144))
        val tracker = player.method_14236()
        tracker.method_12878(class_8779(class_2960.method_60654("minecraft:music/music_disc_cat")), "has_disc")
        tracker.method_12878(class_8779(class_2960.method_60654("better_disc_shelf:songs/music_disc_cat")), "has_disc")
        assertEquals(19, CobblemonNetwork.sent[player]!!.size)
        // The other player receives nothing.
        assertNull(CobblemonNetwork.sent[other])
    }
}
