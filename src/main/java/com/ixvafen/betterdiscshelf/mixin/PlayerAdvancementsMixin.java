/*
 * Hooks the server's advancement award. When a disc advancement from the `better_disc_shelf`
 * namespace is newly granted, it sends the player a Cobblemon toast showing the matching vanilla
 * music disc. The toast carries the disc's icon and its ".desc" translation.
 */
package com.ixvafen.betterdiscshelf.mixin;

import com.cobblemon.mod.common.CobblemonNetwork;
import com.cobblemon.mod.common.net.messages.client.toast.ToastPacket;

import java.util.Collections;
import java.util.UUID;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_2985;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_8779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2985.class)
public abstract class PlayerAdvancementsMixin {

    @Shadow
    private class_3222 field_13391;

    @Inject(method = "award", at = @At("RETURN"))
    private void onAward(class_8779 advancement, String criterionKey,
                         CallbackInfoReturnable<Boolean> cir) {
        // Only acts when `award` reported true, so repeated calls for a criterion already granted
        // send nothing.
        if (!cir.getReturnValue()) {
            return;
        }

        class_2960 id = advancement.comp_1919();
        if (!"better_disc_shelf".equals(id.method_12836())) {
            return;
        }

        String path = id.method_12832();
        if (!path.startsWith("music/music_disc_")) {
            return;
        }

        // For example, "music/music_disc_cat" becomes "music_disc_cat", which is looked up as
        // "minecraft:music_disc_cat". `replace` removes every "music/", not only the prefix.
        String discName = path.replace("music/", "");
        class_1792 discItem = class_7923.field_41178.method_10223(
                class_2960.method_60654("minecraft:" + discName)
        );
        class_1799 icon = new class_1799(discItem);
        class_2561 descComp = class_2561.method_43471(discItem.method_7876() + ".desc");

        ToastPacket packet = new ToastPacket(
                class_2561.method_43470("Available New Music"),
                descComp,
                Collections.singletonList(icon),
                class_2960.method_60654("minecraft:toast/advancement"),
                -1f,
                0x00FF00,
                UUID.nameUUIDFromBytes("music_toast".getBytes()),
                ToastPacket.Behaviour.SHOW_OR_UPDATE,
                4000L
        );

        CobblemonNetwork.INSTANCE.sendPacketToPlayer(this.field_13391, packet);
    }
}
