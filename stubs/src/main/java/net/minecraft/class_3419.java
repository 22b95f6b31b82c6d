// Stand-in for Minecraft 1.21.1 SoundCategory (class_3419).
package net.minecraft;

public enum class_3419 {
    field_15245
}
