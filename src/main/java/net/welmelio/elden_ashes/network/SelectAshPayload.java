/*
 * Client-to-server packet that carries one ResourceLocation, the id of the Ash the player wants
 * socketed. The stream codec writes and reads just that id, and TYPE names the channel
 * elden_ashes:select_ash.
 */
package net.welmelio.elden_ashes.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SelectAshPayload(ResourceLocation ashId) implements CustomPacketPayload {

    public static final Type<SelectAshPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("elden_ashes", "select_ash"));

    public static final StreamCodec<ByteBuf, SelectAshPayload> STREAM_CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC, SelectAshPayload::ashId,
            SelectAshPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
