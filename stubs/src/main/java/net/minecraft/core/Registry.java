// Stand-in for Minecraft's Registry: ids to values and back, with a codec by name.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import net.minecraft.resources.*;

import java.util.*;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public ResourceKey<? extends Registry<T>> key() { return key; }
    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }
    /**
     * Unknown ids give null in every registry here, while Minecraft's defaulted registries, such
     * as items and blocks, give their default value.
     */
    public T get(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation getKey(T value) { return byValue.get(value); }
    public Set<ResourceLocation> keySet() { return byId.keySet(); }
    public Codec<T> byNameCodec() {
        return ResourceLocation.CODEC.xmap(id -> {
            T value = get(id);
            if (value == null) throw new IllegalArgumentException("Unknown registry key in " + key.location() + ": " + id);
            return value;
        }, this::getKey);
    }
}
