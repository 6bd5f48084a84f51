package net.welmelio.elden_ashes.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Server → Client: notifies clients that a specific entity is (or no longer is)
 * a player-summoned spirit and should be rendered translucent + red-tinted.
 */
public record SpiritVisualSyncPayload(int entityId, boolean isSpiritSummon) implements CustomPacketPayload {

    public static final Type<SpiritVisualSyncPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("elden_ashes", "spirit_visual_sync"));

    /**
     * entityId is the network entity ID, written as a VarInt and followed by the flag. Encoder and
     * decoder both depend on this field order.
     */
    public static final StreamCodec<ByteBuf, SpiritVisualSyncPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SpiritVisualSyncPayload::entityId,
            ByteBufCodecs.BOOL,    SpiritVisualSyncPayload::isSpiritSummon,
            SpiritVisualSyncPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
