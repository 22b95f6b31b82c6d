// Stand-in for Minecraft 1.21.1 Registries (class_7923); the vanilla blocks and items register on first use.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_2248> field_41175 = new class_7922<>();
    public static final class_7922<class_1792> field_41178 = new class_7922<>();
    public static final class_2378<class_3414> field_41172 = new class_2378<>();
    public static final class_2378<class_1761> field_44687 = new class_2378<>();
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>();

    static {
        // Unlike vanilla, these loads run from here, and those classes register into the fields
        // above.
        try {
            Class.forName("net.minecraft.class_2246");
            Class.forName("net.minecraft.class_1802");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
