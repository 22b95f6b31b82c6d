// Stand-in for Minecraft 1.21.1 ItemScatterer (class_1264): spawns the stack as item entities.
package net.minecraft;

public final class class_1264 {
    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        while (!stack.method_7960()) world.method_8649(new class_1542(world, x, y, z, stack.method_7971(stack.method_7947())));
    }
}
