/*
 * Links a summoned spirit to its owner's UUID and to the tick at which it expires. Both are saved
 * under snake_case keys, and the UUID uses vanilla's UUID codec.
 */
package net.welmelio.elden_ashes.attachment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;

public record SpiritSummonData(UUID ownerId, long expiresAtTick) {
    public static final Codec<SpiritSummonData> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    UUIDUtil.CODEC.fieldOf("owner_id").forGetter(SpiritSummonData::ownerId),
                    Codec.LONG.fieldOf("expires_at_tick").forGetter(SpiritSummonData::expiresAtTick)
            ).apply(instance, SpiritSummonData::new)
    );
}
