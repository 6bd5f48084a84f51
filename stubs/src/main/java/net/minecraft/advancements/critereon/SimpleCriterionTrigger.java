// Stand-in for Minecraft's SimpleCriterionTrigger: a player condition never matches.
package net.minecraft.advancements.critereon;

import net.minecraft.advancements.*;
import net.minecraft.server.level.ServerPlayer;
import org.slf4j.*;

import java.util.Optional;
import java.util.function.Predicate;

public abstract class SimpleCriterionTrigger<T extends SimpleCriterionTrigger.SimpleInstance> implements CriterionTrigger<T> {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleCriterionTrigger.class);
    protected void trigger(ServerPlayer player, Predicate<T> test) {
        player.getAdvancements().trigger(player.server.getAdvancements(), this, instance -> {
            // Minecraft tests this condition against the player instead of failing and logging it.
            if (instance.player().isPresent()) {
                LOGGER.warn("Unsupported player condition in criterion: {}", instance.player().get().json());
                return false;
            }
            return test.test(instance);
        });
    }
    public interface SimpleInstance extends CriterionTriggerInstance {
        Optional<ContextAwarePredicate> player();
    }
}
