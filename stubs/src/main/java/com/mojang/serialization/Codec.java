// Stand-in for DataFixerUpper's Codec, over Gson's JsonElement.
package com.mojang.serialization;

import com.google.gson.*;

import java.util.*;
import java.util.function.Function;

public interface Codec<A> {
    A read(JsonElement json);
    JsonElement write(A value);
    static <A> Codec<A> of(Function<JsonElement, A> reader, Function<A, JsonElement> writer) {
        return new Codec<>() {
            public A read(JsonElement json) {
                if (json == null || json.isJsonNull()) throw new IllegalArgumentException("Missing value");
                return reader.apply(json);
            }
            public JsonElement write(A value) { return writer.apply(value); }
        };
    }
    /**
     * Unlike DataFixerUpper's JSON handling, INT, LONG and FLOAT here also accept a JSON string
     * holding a number, since Gson parses it.
     */
    Codec<Integer> INT = of(JsonElement::getAsInt, JsonPrimitive::new);
    Codec<Long> LONG = of(JsonElement::getAsLong, JsonPrimitive::new);
    Codec<Float> FLOAT = of(JsonElement::getAsFloat, JsonPrimitive::new);
    Codec<Boolean> BOOL = of(json -> {
        if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isBoolean()) throw new IllegalArgumentException("Not a boolean: " + json);
        return json.getAsBoolean();
    }, JsonPrimitive::new);
    Codec<String> STRING = of(json -> {
        if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isString()) throw new IllegalArgumentException("Not a string: " + json);
        return json.getAsString();
    }, JsonPrimitive::new);
    static Codec<Float> floatRange(float min, float max) {
        return FLOAT.xmap(value -> {
            if (value < min || value > max) throw new IllegalArgumentException("Value " + value + " outside of range [" + min + ":" + max + "]");
            return value;
        }, value -> value);
    }
    default DataResult<A> parse(JsonElement json) {
        try {
            return DataResult.success(read(json));
        } catch (RuntimeException e) {
            return DataResult.error(String.valueOf(e.getMessage()));
        }
    }
    default DataResult<JsonElement> encodeStart(A value) {
        try {
            return DataResult.success(write(value));
        } catch (RuntimeException e) {
            return DataResult.error(String.valueOf(e.getMessage()));
        }
    }
    default Codec<List<A>> listOf() {
        return of(json -> {
            List<A> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) list.add(read(element));
            return list;
        }, list -> {
            JsonArray array = new JsonArray();
            list.forEach(value -> array.add(write(value)));
            return array;
        });
    }
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(json -> to.apply(read(json)), value -> write(from.apply(value)));
    }
    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(object -> {
            if (!object.has(name)) throw new IllegalArgumentException("No key " + name + " in " + object);
            return read(object.get(name));
        }, (value, object) -> object.add(name, write(value)));
    }
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of(object -> object.has(name) ? Optional.of(read(object.get(name))) : Optional.empty(),
                (value, object) -> value.ifPresent(v -> object.add(name, write(v))));
    }
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        // Encoding always writes the field, even when the value equals the default, unlike
        // DataFixerUpper, which leaves such a field out.
        return optionalFieldOf(name).xmap(value -> value.orElse(defaultValue), Optional::of);
    }
}
