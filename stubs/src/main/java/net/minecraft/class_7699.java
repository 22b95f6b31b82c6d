// Stand-in for Minecraft 1.21.1 FeatureSet (class_7699).
package net.minecraft;

public final class class_7699 {
}
