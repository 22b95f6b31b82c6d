/*
 * Draws one shelf as a 48 px button for the disc manager screen: the shelf's front texture is
 * stretched from 16 to 48 px, and each non-empty stack is drawn as a small disc strip in a
 * two-column layout. TM items get a white base plus an overlay tinted by their move's type hue.
 * Other items use a per-item disc texture that is looked up once and cached, falling back to an
 * unknown-disc texture when none exists. Pressing the widget hands it to the callback given at
 * construction.
 */
package com.ixvafen.betterdiscshelf.client;

import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.item.components.TMMoveComponent;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6382;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class RetroShelfWidget extends class_4264 {
    private final class_2960 shelfTexture;
    /**
     * The shelf's stacks in slot order; index i is drawn at row i / 2 and column i % 2.
     */
    private final List<class_1799> items;
    private final Consumer<RetroShelfWidget> onPress;

    private static final class_2960 BASE_TEX    = class_2960.method_60655("cobblemon", "textures/block/disc_shelf/technical_machine_base.png");
    private static final class_2960 OVERLAY_TEX = class_2960.method_60655("cobblemon", "textures/block/disc_shelf/technical_machine_overlay.png");
    private static final class_2960 UNKNOWN_TEX = class_2960.method_60655("cobblemon", "textures/block/disc_shelf/music_disc_unknown.png");
    /**
     * Shared by all instances and never cleared, so each item id is looked up in the resources at
     * most once for the life of the class, fallback included.
     */
    private static final Map<class_2960, class_2960> DISC_TEXTURE_CACHE = new ConcurrentHashMap<>();

    public RetroShelfWidget(int x, int y, class_2680 shelfState, List<class_1799> items, Consumer<RetroShelfWidget> onPress) {
        super(x, y, 48, 48, class_2561.method_43473());
        this.items = items;
        this.onPress = onPress;

        // The shelf's block id picks the front texture: Cobblemon's disc shelf uses its functional
        // path, and any other block uses <namespace>:textures/block/<path>_front.png.
        class_2960 id = class_7923.field_41175.method_10221(shelfState.method_26204());
        if (id.method_12836().equals("cobblemon") && id.method_12832().equals("disc_shelf")) {
            this.shelfTexture = class_2960.method_60655("cobblemon", "textures/block/functional/disc_shelf_front.png");
        } else {
            this.shelfTexture = class_2960.method_60655(id.method_12836(), "textures/block/" + id.method_12832() + "_front.png");
        }
    }

    private static class_2960 resolveDiscTexture(class_2960 itemId) {
        return DISC_TEXTURE_CACHE.computeIfAbsent(itemId, id -> {
            // The disc texture path reuses only the item id's path, always under the cobblemon
            // namespace.
            class_2960 tex = class_2960.method_60655("cobblemon", "textures/block/disc_shelf/" + id.method_12832() + ".png");
            // Fall back to the unknown disc texture when no matching resource exists
            if (class_310.method_1551().method_1478().method_14486(tex).isEmpty()) {
                return UNKNOWN_TEX;
            }
            return tex;
        });
    }

    @Override
    public void method_25306() {
        onPress.accept(this);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Dim the shelf while hovered
        try {
            if (this.method_49606()) {
                RenderSystem.setShaderColor(0.8f, 0.8f, 0.8f, 1f);
            } else {
                RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
            }
        
            // Stretches the whole 16x16 texture over the 48x48 button.
            context.method_25293(this.shelfTexture, this.method_46426(), this.method_46427(), 48, 48, 0f, 0f, 16, 16, 16, 16);

            // Resets the tint after drawing the shelf, so the hover dim does not tint the discs.
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
            // Disc positions are in 16 px texture units times 3: column 0 sits at 3 px, column 1
            // at 27 px and row r at (1 + 2r) * 3, so slot 3 draws at (sx + 27, sy + 9) as an 18x6
            // strip.
            int scale = 3;
            int sx = this.method_46426();
            int sy = this.method_46427();

            for (int i = 0; i < items.size(); i++) {
                class_1799 item = items.get(i);
                if (item.method_7960()) continue;

                int row = i / 2;
                int col = i % 2;
                int posX = sx + (col == 0 ? 1 * scale : 9 * scale);
                int posY = sy + (1 + (row * 2)) * scale;

                if (item.method_7909() == CobblemonItems.TECHNICAL_MACHINE) {
                    MoveTemplate move = TMMoveComponent.Companion.getTMMove(item);
                    // Without a resolvable move, the overlay is tinted white, which leaves it
                    // unchanged.
                    int overColor = move != null ? move.getElementalType().getHue() : 0xFFFFFF;

                    // Draw base white
                    RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
                    context.method_25293(BASE_TEX, posX, posY, 6 * scale, 2 * scale, 0f, 0f, 16, 16, 16, 16);

                    // Draw overlay with color tint from overColor
                    float or = ((overColor >> 16) & 0xFF) / 255.0f;
                    float og = ((overColor >> 8)  & 0xFF) / 255.0f;
                    float ob = (overColor & 0xFF) / 255.0f;
                    RenderSystem.setShaderColor(or, og, ob, 1f);
                    context.method_25293(OVERLAY_TEX, posX, posY, 6 * scale, 2 * scale, 0f, 0f, 16, 16, 16, 16);

                    // Reset for next item
                    RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
                } else {
                    // Non-TM items are drawn from a texture picked by their registry id.
                    class_2960 itemId = class_7923.field_41178.method_10221(item.method_7909());
                    class_2960 tex = resolveDiscTexture(itemId);
                    context.method_25293(tex, posX, posY, 6 * scale, 2 * scale, 0f, 0f, 16, 16, 16, 16);
                }
            }
        } finally {
            // Always safety reset to prevent global tinting
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        }
    }

    /**
     * Contributes no entries to narration.
     */
    @Override
    protected void method_47399(class_6382 narrationElementOutput) {}
}
