// Stand-in for Minecraft 1.21.1 StopSoundS2CPacket (class_2770).
package net.minecraft;

public record class_2770(class_2960 method_11904, class_3419 method_11903) implements class_2596 {
}
