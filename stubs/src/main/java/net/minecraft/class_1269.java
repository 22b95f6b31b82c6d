// Stand-in for Minecraft 1.21.1 ActionResult (class_1269).
package net.minecraft;

public enum class_1269 {
    field_5812, field_52422, field_21466, field_21467, field_5811, field_5814;

    public static class_1269 method_29236(boolean swingHand) {
        return swingHand ? field_5812 : field_21466;
    }

    public boolean method_23665() {
        return ordinal() <= field_21467.ordinal();
    }
}
