// Stand-in for Minecraft 1.21.1 WorldRenderer (class_761): full light everywhere.
package net.minecraft;

public final class class_761 {
    public static int method_23794(class_1920 world, class_2338 pos) {
        return 0x00F000F0;
    }
}
