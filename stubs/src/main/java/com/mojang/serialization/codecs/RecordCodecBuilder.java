// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.*;

import java.util.List;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    public final MapCodec<F> field;
    public final Function<O, F> getter;
    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) { this.field = field; this.getter = getter; }
    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) { return builder.apply(new Instance<>()).codec(); }
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) { return builder.apply(new Instance<>()); }
    public static final class Mu<O> {
    }
    /**
     * Only groups of one, two, four or five fields exist here, while DataFixerUpper's Instance
     * offers every size from one to sixteen.
     */
    public static final class Instance<O> {
        public <T1> Products.P1<Mu<O>, T1> group(RecordCodecBuilder<O, T1> b1) { return new Products.P1<>(List.of(b1)); }
        public <T1, T2> Products.P2<Mu<O>, T1, T2> group(RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2) {
            return new Products.P2<>(List.of(b1, b2));
        }
        public <T1, T2, T3, T4> Products.P4<Mu<O>, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2,
                                                                        RecordCodecBuilder<O, T3> b3, RecordCodecBuilder<O, T4> b4) {
            return new Products.P4<>(List.of(b1, b2, b3, b4));
        }
        public <T1, T2, T3, T4, T5> Products.P5<Mu<O>, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> b1, RecordCodecBuilder<O, T2> b2,
                                                                                RecordCodecBuilder<O, T3> b3, RecordCodecBuilder<O, T4> b4,
                                                                                RecordCodecBuilder<O, T5> b5) {
            return new Products.P5<>(List.of(b1, b2, b3, b4, b5));
        }
    }
}
