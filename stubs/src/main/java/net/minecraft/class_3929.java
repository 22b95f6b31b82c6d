// Stand-in for Minecraft 1.21.1 HandledScreens (class_3929): the screen registered for each handler type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        if (PROVIDERS.put(type, provider) != null) throw new IllegalStateException("Duplicate registration for " + type);
    }

    @SuppressWarnings("unchecked")
    public static <M extends class_1703> class_437 open(M handler, class_1661 inventory, class_2561 title) {
        // A handler type with no provider throws NullPointerException here, whereas Minecraft logs
        // a warning and opens nothing.
        class_437 screen = ((class_3930<M, ?>) PROVIDERS.get(handler.method_17358())).create(handler, inventory, title);
        class_310.method_1551().method_1507(screen);
        return screen;
    }

    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
