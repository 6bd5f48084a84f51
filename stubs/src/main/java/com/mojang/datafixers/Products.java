// Stand-in for DataFixerUpper's Products.
package com.mojang.datafixers;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.*;
import java.util.function.*;

@SuppressWarnings({"unchecked", "rawtypes"})
public interface Products {
    interface F3<A, B, C, R> { R apply(A a, B b, C c); }
    interface F4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }
    interface F5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }
    abstract class P {
        final List<RecordCodecBuilder<?, ?>> fields;
        P(List<RecordCodecBuilder<?, ?>> fields) { this.fields = fields; }
        <R> MapCodec<R> build(Function<Object[], R> constructor) {
            return MapCodec.of(object -> {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) values[i] = fields.get(i).field.decode(object);
                return constructor.apply(values);
            }, (value, object) -> {
                for (RecordCodecBuilder field : fields) field.field.encode(field.getter.apply(value), object);
            });
        }
    }
    final class P1<F, T1> extends P {
        public P1(List<RecordCodecBuilder<?, ?>> fields) { super(fields); }
        /**
         * Unlike DataFixerUpper, where apply goes through the given instance and returns an App,
         * this stub ignores the instance and builds a MapCodec straight from the collected fields.
         */
        public <R> MapCodec<R> apply(RecordCodecBuilder.Instance<R> instance, Function<T1, R> f) { return build(v -> f.apply((T1) v[0])); }
        /**
         * This stub only combines P1 with a P2 and stops at P5, whereas DataFixerUpper offers more
         * and overloads and goes up to P16.
         */
        public <T2, T3> P3<F, T1, T2, T3> and(P2<F, T2, T3> other) {
            List<RecordCodecBuilder<?, ?>> all = new ArrayList<>(fields);
            all.addAll(other.fields);
            return new P3<>(all);
        }
    }
    final class P2<F, T1, T2> extends P {
        public P2(List<RecordCodecBuilder<?, ?>> fields) { super(fields); }
        public <R> MapCodec<R> apply(RecordCodecBuilder.Instance<R> instance, BiFunction<T1, T2, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1]));
        }
    }
    final class P3<F, T1, T2, T3> extends P {
        public P3(List<RecordCodecBuilder<?, ?>> fields) { super(fields); }
        public <R> MapCodec<R> apply(RecordCodecBuilder.Instance<R> instance, F3<T1, T2, T3, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2]));
        }
    }
    final class P4<F, T1, T2, T3, T4> extends P {
        public P4(List<RecordCodecBuilder<?, ?>> fields) { super(fields); }
        public <R> MapCodec<R> apply(RecordCodecBuilder.Instance<R> instance, F4<T1, T2, T3, T4, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3]));
        }
    }
    final class P5<F, T1, T2, T3, T4, T5> extends P {
        public P5(List<RecordCodecBuilder<?, ?>> fields) { super(fields); }
        public <R> MapCodec<R> apply(RecordCodecBuilder.Instance<R> instance, F5<T1, T2, T3, T4, T5, R> f) {
            return build(v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4]));
        }
    }
}
