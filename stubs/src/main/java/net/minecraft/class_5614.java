// Stand-in for Minecraft 1.21.1 BlockEntityRendererFactory (class_5614) and its Context.
package net.minecraft;

public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 context);

    final class class_5615 {
    }
}
