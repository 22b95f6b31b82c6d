// Stand-in for Minecraft 1.21.1 BlockState (class_2680): a block and its property values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public boolean method_28498(class_2769<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property.method_11899() + " of " + block);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property) || !property.method_11898().contains(value)) throw new IllegalArgumentException("Cannot set " + property.method_11899() + " to " + value);
        // Each change builds a new state object, unlike Minecraft, whose states are built once and
        // shared, so compare states here with equals rather than ==.
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    public int method_26176(class_1937 world, class_2338 pos) {
        return block.method_9498(this) ? block.method_9572(this, world, pos) : 0;
    }

    public void method_26192(class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        block.method_9536(this, world, pos, newState, moved);
    }

    public class_2680 method_26185(class_2415 mirror) {
        return block.method_9569(this, mirror);
    }

    public class_2680 method_26186(class_2470 rotation) {
        return block.method_9598(this, rotation);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2680 s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return class_7923.field_41175.method_10221(block) + "" + values.values();
    }
}
