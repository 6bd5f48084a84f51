/*
 * Immutable pair of tick values: a tick at which something becomes ready and a recall cooldown
 * length in ticks. Its codec saves both as longs under snake_case keys.
 */
package net.welmelio.elden_ashes.attachment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record BellCooldownData(long readyAtTick, long recallCooldownTicks) {
    public static final Codec<BellCooldownData> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.LONG.fieldOf("ready_at_tick").forGetter(BellCooldownData::readyAtTick),
                    Codec.LONG.fieldOf("recall_cooldown_ticks").forGetter(BellCooldownData::recallCooldownTicks)
            ).apply(instance, BellCooldownData::new)
    );
}
