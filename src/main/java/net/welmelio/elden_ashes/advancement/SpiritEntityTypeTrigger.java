/*
 * Defines an advancement criterion keyed on an entity type ID. Advancement JSON is decoded through
 * the record codec into instances, and trigger tests each of the player's instances against the
 * type ID it is given. An omitted type list matches any type.
 */
package net.welmelio.elden_ashes.advancement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class SpiritEntityTypeTrigger extends SimpleCriterionTrigger<SpiritEntityTypeTrigger.TriggerInstance> {

    public record TriggerInstance(
            Optional<ContextAwarePredicate> player,
            Optional<List<ResourceLocation>> entityTypes
    ) implements SimpleInstance {
        /**
         * Both fields are optional in the JSON. An omitted entity_types decodes to an empty
         * Optional, which the match below treats as any type. A present but empty list matches
         * nothing, because contains never succeeds on it.
         */
        public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                EntityPredicate.ADVANCEMENT_CODEC.optionalFieldOf("player").forGetter(TriggerInstance::player),
                ResourceLocation.CODEC.listOf().optionalFieldOf("entity_types").forGetter(TriggerInstance::entityTypes)
        ).apply(instance, TriggerInstance::new));
    }

    @Override
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    /**
     * Triggers on the target summon entity type.
     * Condition: entity_types is absent (any type) or contains the summoned entity ID.
     */
    public void trigger(ServerPlayer player, ResourceLocation entityTypeId) {
        // The inherited trigger runs this predicate for each listening instance of the player. For
        // example, with entity_types [minecraft:zombie], a zombie ID passes and a skeleton ID
        // fails.
        trigger(player, instance ->
                instance.entityTypes().isEmpty() || instance.entityTypes().get().contains(entityTypeId)
        );
    }
}
