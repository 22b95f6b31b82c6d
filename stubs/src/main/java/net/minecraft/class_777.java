// Stand-in for Minecraft 1.21.1 BakedQuad (class_777): the texture it shows.
package net.minecraft;

public record class_777(class_2960 texture) {
}
