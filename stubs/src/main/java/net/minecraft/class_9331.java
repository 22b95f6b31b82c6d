// Stand-in for Minecraft 1.21.1 ComponentType (class_9331): an id, and values kept as text in NBT and packets.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class class_9331<T> {
    static final Map<String, class_9331<?>> BY_ID = new HashMap<>();
    final String id;
    final Function<String, T> parse;

    public class_9331(String id, Function<String, T> parse) {
        this.id = id;
        this.parse = parse;
        BY_ID.put(id, this);
    }
}
