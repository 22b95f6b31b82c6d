// Stand-in for Minecraft 1.21.1 DrawContext (class_332): records what is drawn and where, for reading.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Drawn(String what, int x, int y) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * Nothing is rendered here; just the texture name and position are recorded.
     */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawn.add(new Drawn(texture.toString(), x, y));
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        drawn.add(new Drawn(texture.toString(), x, y));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn("fill " + Integer.toHexString(color), x1, y1));
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        drawn.add(new Drawn(text, centerX - renderer.method_27525(() -> text) / 2, y));
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn(text.getString(), x, y));
        return x + renderer.method_27525(text);
    }

    public void method_51445(class_1799 stack, int x, int y) {
        drawn.add(new Drawn(stack.toString(), x, y));
    }
}
