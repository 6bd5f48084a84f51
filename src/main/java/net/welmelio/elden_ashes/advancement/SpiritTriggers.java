/*
 * Registers the mod's custom advancement trigger types in the trigger type registry under the
 * elden_ashes namespace. Each holder's name is the criterion ID that advancement JSON refers to,
 * for example elden_ashes:kill_streak. Handlers call get() on a holder to fire it, and that works
 * only after TRIGGER_TYPES has been registered and its entries bound.
 */
package net.welmelio.elden_ashes.advancement;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class SpiritTriggers {
    /**
     * Each register call builds its own trigger instance from the supplier. One class may back
     * several IDs, as SimpleMarkerTrigger does for three markers and SpiritThresholdTrigger does
     * for two counts.
     */
    public static final DeferredRegister<CriterionTrigger<?>> TRIGGER_TYPES =
            DeferredRegister.create(Registries.TRIGGER_TYPE, "elden_ashes");

    public static final DeferredHolder<CriterionTrigger<?>, SpiritSummonKillTrigger> SUMMON_KILLED_ENTITY =
            TRIGGER_TYPES.register("summon_killed_entity", SpiritSummonKillTrigger::new);

    public static final DeferredHolder<CriterionTrigger<?>, SimpleMarkerTrigger> ASH_SWAPPED =
            TRIGGER_TYPES.register("ash_swapped", SimpleMarkerTrigger::new);

    public static final DeferredHolder<CriterionTrigger<?>, SimpleMarkerTrigger> DROWNED_TRIDENT_SQUAD =
            TRIGGER_TYPES.register("drowned_trident_squad", SimpleMarkerTrigger::new);

    public static final DeferredHolder<CriterionTrigger<?>, SimpleMarkerTrigger> ALL_ASHES_HELD =
            TRIGGER_TYPES.register("all_ashes_held", SimpleMarkerTrigger::new);

    /**
     * Fired with a summon's running kill total. The same threshold class also serves the distinct
     * ash count, which is fired with the number of known ashes currently found.
     */
    public static final DeferredHolder<CriterionTrigger<?>, SpiritThresholdTrigger> KILL_STREAK =
            TRIGGER_TYPES.register("kill_streak", SpiritThresholdTrigger::new);

    public static final DeferredHolder<CriterionTrigger<?>, SpiritThresholdTrigger> DISTINCT_ASH_COUNT =
            TRIGGER_TYPES.register("distinct_ash_count", SpiritThresholdTrigger::new);

    public static final DeferredHolder<CriterionTrigger<?>, SpiritEntityTypeTrigger> ENTITY_SUMMONED =
            TRIGGER_TYPES.register("entity_summoned", SpiritEntityTypeTrigger::new);
}
