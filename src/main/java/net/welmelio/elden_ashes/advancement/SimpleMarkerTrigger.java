/*
 * Advancement criterion that a caller fires for a player with no value attached. The base trigger
 * checks only the optional player predicate before granting the criterion.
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
 * Criterion with no condition of its own: every fire matches.
 */
public class SimpleMarkerTrigger extends SimpleCriterionTrigger<SimpleMarkerTrigger.TriggerInstance> {

    /**
     * The one JSON field is the optional "player" entity predicate; when it is absent, the
     * Optional is empty and no player check applies.
     */
    public record TriggerInstance(Optional<ContextAwarePredicate> player) implements SimpleInstance {
        public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                EntityPredicate.ADVANCEMENT_CODEC.optionalFieldOf("player").forGetter(TriggerInstance::player)
        ).apply(instance, TriggerInstance::new));
    }

    @Override
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    /**
     * The test always passes, so every listening instance whose player predicate accepts this
     * player is granted.
     */
    public void trigger(ServerPlayer player) {
        trigger(player, instance -> true);
    }
}
