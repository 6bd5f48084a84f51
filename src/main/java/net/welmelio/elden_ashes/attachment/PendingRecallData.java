/*
 * Single expiry tick for a pending recall. It is stored in an object under the expires_at_tick
 * key, unlike the kill count, which is stored as a bare value.
 */
package net.welmelio.elden_ashes.attachment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record PendingRecallData(long expiresAtTick) {
    public static final Codec<PendingRecallData> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.LONG.fieldOf("expires_at_tick").forGetter(PendingRecallData::expiresAtTick)
            ).apply(instance, PendingRecallData::new)
    );
}
