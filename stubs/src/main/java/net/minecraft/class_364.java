// Stand-in for Minecraft 1.21.1 Element (class_364).
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; }
    default boolean method_25400(char chr, int modifiers) { return false; }
    /**
     * Minecraft's Element leaves this and isFocused abstract.
     */
    default void method_25365(boolean focused) {}
    default boolean method_25370() { return false; }
}
