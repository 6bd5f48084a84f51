/*
 * Advancement criterion that stores an integer threshold. A caller reports a current value, and
 * each listening instance whose threshold is at or below that value, and whose optional player
 * predicate accepts the player, is met.
 */
package net.welmelio.elden_ashes.advancement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

/**
 * Criterion that matches once the reported value reaches its threshold.
 */
public class SpiritThresholdTrigger extends SimpleCriterionTrigger<SpiritThresholdTrigger.TriggerInstance> {

    public record TriggerInstance(Optional<ContextAwarePredicate> player, int threshold) implements SimpleInstance {
        /**
         * "threshold" is a required field, so an advancement that leaves it out fails to decode.
         */
        public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                EntityPredicate.ADVANCEMENT_CODEC.optionalFieldOf("player").forGetter(TriggerInstance::player),
                Codec.INT.fieldOf("threshold").forGetter(TriggerInstance::threshold)
        ).apply(instance, TriggerInstance::new));
    }

    @Override
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    public void trigger(ServerPlayer player, int value) {
        // The comparison is inclusive: with threshold 5, a reported 4 does nothing and a reported
        // 5 matches.
        trigger(player, instance -> value >= instance.threshold());
    }
}
