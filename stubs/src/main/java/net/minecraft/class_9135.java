// Stand-in for Minecraft 1.21.1 PacketCodecs (class_9135): ints, maps and lists with their size limits.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

public final class class_9135 {
    public static final class_9139<class_9129, Integer> field_49675 = class_9139.of(class_9129::writeInt, class_9129::readInt);

    private static int readSize(class_9129 buf, int max) {
        int size = buf.readInt();
        // Throws IllegalStateException, where Minecraft throws a decoder exception.
        if (size > max) throw new IllegalStateException(size + " elements exceeded max size of: " + max);
        return size;
    }

    public static <B extends class_9129, K, V, M extends Map<K, V>> class_9139<B, M> method_57992(IntFunction<? extends M> factory,
            class_9139<? super B, K> keyCodec, class_9139<? super B, V> valueCodec, int maxSize) {
        return class_9139.of((buf, map) -> {
            // Unlike Minecraft, an oversized map is written without a check.
            buf.writeInt(map.size());
            map.forEach((k, v) -> { keyCodec.encode(buf, k); valueCodec.encode(buf, v); });
        }, buf -> {
            int size = readSize(buf, maxSize);
            M map = factory.apply(size);
            for (int i = 0; i < size; i++) map.put(keyCodec.decode(buf), valueCodec.decode(buf));
            return map;
        });
    }

    public static <B extends class_9129, V> class_9139.class_9140<B, V, List<V>> method_58000(int maxLength) {
        return codec -> class_9139.of((buf, list) -> {
            // Same: oversized lists are written unchecked.
            buf.writeInt(list.size());
            list.forEach(v -> codec.encode(buf, v));
        }, buf -> {
            int size = readSize(buf, maxLength);
            List<V> list = new ArrayList<>();
            for (int i = 0; i < size; i++) list.add(codec.decode(buf));
            return list;
        });
    }
}
