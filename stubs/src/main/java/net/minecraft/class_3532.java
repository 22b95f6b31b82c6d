// Stand-in for Minecraft 1.21.1 MathHelper (class_3532).
package net.minecraft;

public final class class_3532 {
    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }
}
