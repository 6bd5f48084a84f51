// Stand-in for Minecraft's FriendlyByteBuf: a netty heap buffer with collection helpers.
package net.minecraft.network;

import io.netty.buffer.*;
import net.minecraft.network.codec.*;

import java.util.*;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    /**
     * Minecraft's version wraps a given ByteBuf, while this one is itself a growable heap buffer.
     */
    public FriendlyByteBuf() { super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }
    public <T> void writeCollection(Collection<T> collection, StreamEncoder<? super FriendlyByteBuf, T> encoder) {
        ByteBufCodecs.VAR_INT.encode(this, collection.size());
        for (T value : collection) encoder.encode(this, value);
    }
    public <T> List<T> readList(StreamDecoder<? super FriendlyByteBuf, T> decoder) {
        int size = ByteBufCodecs.VAR_INT.decode(this);
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) list.add(decoder.decode(this));
        return list;
    }
}
