// Stand-in for Minecraft 1.21.1 Blocks (class_2246): the vanilla blocks the mod names.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10161 = register("oak_planks");

    private static class_2248 register(String name) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60654(name), new class_2248(class_4970.class_2251.method_9637()));
    }
}
