// Stand-in for Minecraft 1.21.1 PacketCodec (class_9139): encode and decode, tuples and collect.
package net.minecraft;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Codecs pair encode and decode on a buffer; tuple builders write fields in argument order and
 * read them back in that order.
 */
public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    /**
     * This stub's encoder takes the buffer first, unlike Minecraft's of, which takes a value-first
     * encoder.
     */
    static <B, V> class_9139<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new class_9139<>() {
            @Override public V decode(B buf) { return decoder.apply(buf); }
            @Override public void encode(B buf, V value) { encoder.accept(buf, value); }
        };
    }

    default <O> class_9139<B, O> method_56433(class_9140<B, V, O> function) {
        return function.apply(this);
    }

    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> codec1, Function<C, T1> from1,
            class_9139<? super B, T2> codec2, Function<C, T2> from2, BiFunction<T1, T2, C> to) {
        return of((buf, value) -> { codec1.encode(buf, from1.apply(value)); codec2.encode(buf, from2.apply(value)); },
                buf -> to.apply(codec1.decode(buf), codec2.decode(buf)));
    }

    static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> codec1, Function<C, T1> from1,
            class_9139<? super B, T2> codec2, Function<C, T2> from2, class_9139<? super B, T3> codec3, Function<C, T3> from3,
            Function3<T1, T2, T3, C> to) {
        return of((buf, value) -> { codec1.encode(buf, from1.apply(value)); codec2.encode(buf, from2.apply(value)); codec3.encode(buf, from3.apply(value)); },
                buf -> to.apply(codec1.decode(buf), codec2.decode(buf), codec3.decode(buf)));
    }

    static <B, C, T1, T2, T3, T4> class_9139<B, C> method_56905(class_9139<? super B, T1> codec1, Function<C, T1> from1,
            class_9139<? super B, T2> codec2, Function<C, T2> from2, class_9139<? super B, T3> codec3, Function<C, T3> from3,
            class_9139<? super B, T4> codec4, Function<C, T4> from4, Function4<T1, T2, T3, T4, C> to) {
        return of((buf, value) -> {
            codec1.encode(buf, from1.apply(value)); codec2.encode(buf, from2.apply(value));
            codec3.encode(buf, from3.apply(value)); codec4.encode(buf, from4.apply(value));
        }, buf -> to.apply(codec1.decode(buf), codec2.decode(buf), codec3.decode(buf), codec4.decode(buf)));
    }

    interface class_9140<B, S, T> {
        class_9139<B, T> apply(class_9139<B, S> codec);
    }
}
