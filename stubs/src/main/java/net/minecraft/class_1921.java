// Stand-in for Minecraft 1.21.1 RenderLayer (class_1921).
package net.minecraft;

public record class_1921(class_2960 texture) {
    public static class_1921 method_23028(class_2960 texture) {
        return new class_1921(texture);
    }
}
