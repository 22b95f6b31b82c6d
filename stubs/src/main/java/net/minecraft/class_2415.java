// Stand-in for Minecraft 1.21.1 BlockMirror (class_2415): LEFT_RIGHT turns north/south, FRONT_BACK east/west.
package net.minecraft;

public enum class_2415 {
    field_11302, field_11300, field_11301;

    public class_2470 method_10345(class_2350 direction) {
        boolean alongZ = direction.method_10163().method_10260() != 0;
        boolean alongX = direction.method_10163().method_10263() != 0;
        return (this == field_11300 && alongZ) || (this == field_11301 && alongX) ? class_2470.field_11464 : class_2470.field_11467;
    }
}
