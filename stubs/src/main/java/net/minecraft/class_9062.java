// Stand-in for Minecraft 1.21.1 ItemActionResult (class_9062).
package net.minecraft;

public enum class_9062 {
    field_47728, field_47729, field_47730, field_47731, field_47732, field_47733;

    public static class_9062 method_55644(boolean swingHand) {
        return swingHand ? field_47728 : field_47729;
    }

    public boolean method_55643() {
        return ordinal() <= field_47730.ordinal();
    }
}
