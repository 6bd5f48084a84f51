// Stand-in for Minecraft's PlayerAdvancements.
package net.minecraft.server;

import net.minecraft.advancements.*;
import net.minecraft.resources.ResourceLocation;

import java.util.*;
import java.util.function.Predicate;

public class PlayerAdvancements {
    private final Map<ResourceLocation, Set<String>> progress = new HashMap<>();
    private final Set<ResourceLocation> granted = new HashSet<>();
    /** Marks each criterion of this trigger whose conditions pass; an advancement is granted once all its criteria are met. */
    @SuppressWarnings("unchecked")
    public <T extends CriterionTriggerInstance> void trigger(ServerAdvancementManager manager, CriterionTrigger<T> trigger, Predicate<T> test) {
        for (AdvancementHolder advancement : manager.getAllAdvancements()) {
            if (granted.contains(advancement.id())) continue;
            for (Map.Entry<String, Criterion<?>> criterion : advancement.criteria().entrySet()) {
                if (criterion.getValue().trigger() != trigger || !test.test((T) criterion.getValue().conditions())) continue;
                Set<String> done = progress.computeIfAbsent(advancement.id(), id -> new HashSet<>());
                done.add(criterion.getKey());
                // Every criterion must be met here, whereas Minecraft follows the advancement's
                // requirements, which may accept any one criterion of a group.
                if (done.containsAll(advancement.criteria().keySet())) granted.add(advancement.id());
            }
        }
    }
    public boolean isDone(ResourceLocation advancement) { return granted.contains(advancement); }
}
