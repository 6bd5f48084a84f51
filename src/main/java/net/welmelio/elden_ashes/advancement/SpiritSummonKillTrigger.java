/*
 * Defines the advancement criterion for a summon killing an entity. Advancement JSON is decoded
 * through the record codec. trigger resolves the killer and victim type IDs once, then checks each
 * of the player's instances against them. Every condition that is set must pass, and unset
 * conditions always pass.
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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;

public class SpiritSummonKillTrigger extends SimpleCriterionTrigger<SpiritSummonKillTrigger.TriggerInstance> {
    public record TriggerInstance(
            Optional<ContextAwarePredicate> player,
            Optional<List<ResourceLocation>> killerTypes,
            Optional<List<ResourceLocation>> victimTypes,
            boolean victimMustBeMonster,
            boolean requireExactCounterpart
    ) implements SimpleInstance {
        /**
         * The two flags default to false when omitted. A criterion with only a player predicate
         * therefore matches any kill reported for that player.
         */
        public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                EntityPredicate.ADVANCEMENT_CODEC.optionalFieldOf("player").forGetter(TriggerInstance::player),
                ResourceLocation.CODEC.listOf().optionalFieldOf("killer_types").forGetter(TriggerInstance::killerTypes),
                ResourceLocation.CODEC.listOf().optionalFieldOf("victim_types").forGetter(TriggerInstance::victimTypes),
                Codec.BOOL.optionalFieldOf("victim_must_be_monster", false).forGetter(TriggerInstance::victimMustBeMonster),
                Codec.BOOL.optionalFieldOf("require_exact_counterpart", false).forGetter(TriggerInstance::requireExactCounterpart)
        ).apply(instance, TriggerInstance::new));
    }

    @Override
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    /**
     * Fire with the owning player (for advancement routing), the killer mob,
     * and the victim LivingEntity (for type and monster conditions).
     */
    public void trigger(ServerPlayer owner, Mob killer, LivingEntity victim) {
        // EntityType.getKey gives the registry ID, such as minecraft:zombie, which is compared
        // below against the configured lists.
        ResourceLocation killerId = EntityType.getKey(killer.getType());
        ResourceLocation victimId = EntityType.getKey(victim.getType());
        trigger(owner, instance -> {
            // With require_exact_counterpart set, the killer and victim must share a type, and
            // this is checked before either list. A zombie summon killing a zombie passes; killing
            // a husk fails.
            if (instance.requireExactCounterpart() && !killerId.equals(victimId)) return false;
            if (instance.killerTypes().isPresent() && !instance.killerTypes().get().contains(killerId)) return false;
            // An omitted list allows any ID, but a present empty list rejects every kill.
            if (instance.victimTypes().isPresent() && !instance.victimTypes().get().contains(victimId)) return false;
            // victimMustBeMonster: true if the victim is a hostile Monster
            return !instance.victimMustBeMonster() || victim instanceof Monster;
        });
    }
}
