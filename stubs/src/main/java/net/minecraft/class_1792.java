// Stand-in for Minecraft 1.21.1 Item (class_1792) and its Settings: max count and default components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();
    final Map<class_9331<?>, Object> components;
    final int maxCount;

    public class_1792(class_1793 settings) {
        this.components = settings.components;
        this.maxCount = settings.maxCount;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    /**
     * Unlike vanilla, which turns each '/' in the path into '.', this stub keeps the path as it
     * is.
     */
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    public static class class_1793 {
        private final Map<class_9331<?>, Object> components = new HashMap<>();
        private int maxCount = 64;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }
}
