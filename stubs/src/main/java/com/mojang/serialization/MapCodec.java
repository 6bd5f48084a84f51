// Stand-in for DataFixerUpper's MapCodec: reads and writes fields of one JsonObject.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.*;

public abstract class MapCodec<A> {
    /**
     * Returns the value itself rather than a DataResult as DataFixerUpper does, so no error or
     * partial result comes back.
     */
    public abstract A decode(JsonObject object);
    public abstract void encode(A value, JsonObject object);
    public static <A> MapCodec<A> of(Function<JsonObject, A> decoder, BiConsumer<A, JsonObject> encoder) {
        return new MapCodec<>() {
            public A decode(JsonObject object) { return decoder.apply(object); }
            public void encode(A value, JsonObject object) { encoder.accept(value, object); }
        };
    }
    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(object -> to.apply(decode(object)), (value, object) -> encode(from.apply(value), object));
    }
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
    public Codec<A> codec() {
        return Codec.of(json -> decode(json.getAsJsonObject()), value -> {
            JsonObject object = new JsonObject();
            encode(value, object);
            return object;
        });
    }
}
