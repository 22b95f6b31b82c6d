// Stand-in for Minecraft 1.21.1 ParticleTypes (class_2398).
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11237 = new class_2400();
}
