/*
 * Draws a 48x48 widget from two 16x16 textures, a frame and then a scanning screen, stretched
 * threefold and tinted grey while method_49606 is true.
 */
package com.ixvafen.betterdiscshelf.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6382;

@Environment(EnvType.CLIENT)
public class RetroMonitorWidget extends class_4264 {
    private static final class_2960 TEXTURE = class_2960.method_60654("cobblemon:textures/block/functional/monitor/monitor.png");
    private static final class_2960 SCREEN_TEXTURE = class_2960.method_60654("cobblemon:textures/block/functional/monitor/monitor_screen_scanning.png");

    public RetroMonitorWidget(int x, int y) {
        super(x, y, 48, 48, class_2561.method_43473()); // 48x48
    }

    @Override
    public void method_25306() {
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Shader color is global render state, so the 0.8 factor dims red, green and blue but
        // keeps alpha until reset.
        if (this.method_49606()) {
            RenderSystem.setShaderColor(0.8f, 0.8f, 0.8f, 1f);
        } else {
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        }

        // Samples the whole 16x16 image from u = v = 0 into 48x48; the screen image is drawn next
        // so it lies over the frame.
        context.method_25293(TEXTURE, this.method_46426(), this.method_46427(), 48, 48, 0, 0, 16, 16, 16, 16);
        context.method_25293(SCREEN_TEXTURE, this.method_46426(), this.method_46427(), 48, 48, 0, 0, 16, 16, 16, 16);

        // Resetting to white keeps the tint off later draws.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    @Override
    protected void method_47399(class_6382 narrationElementOutput) {
    }
}
