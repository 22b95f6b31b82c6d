// Stand-in for Minecraft 1.21.1 DataComponentTypes (class_9334).
package net.minecraft;

public final class class_9334 {
    public static final class_9331<String> field_52175 = new class_9331<>("minecraft:jukebox_playable", s -> s);
}
