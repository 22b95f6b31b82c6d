// Stand-in for Minecraft 1.21.1 StateManager (class_2689) and its Builder.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2689<O, S> {
    private final class_2248 owner;
    private final List<class_2769<?>> properties;

    private class_2689(class_2248 owner, List<class_2769<?>> properties) {
        this.owner = owner;
        this.properties = properties;
    }

    @SuppressWarnings("unchecked")
    public S method_11664() {
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> property : properties) values.put(property, property.method_11898().get(0));
        return (S) new class_2680(owner, values);
    }

    public static class class_2690<O, S> {
        private final class_2248 owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690(class_2248 owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(class_2769<?>... added) {
            // Duplicate or badly named properties are accepted here, unlike Minecraft's Builder,
            // which throws for them.
            properties.addAll(List.of(added));
            return this;
        }

        public class_2689<O, S> method_11668() {
            return new class_2689<>(owner, properties);
        }
    }
}
