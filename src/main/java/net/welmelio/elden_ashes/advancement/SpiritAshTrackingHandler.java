package net.welmelio.elden_ashes.advancement;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.welmelio.elden_ashes.ash.AshInventoryScanner;
import net.welmelio.elden_ashes.ash.AshRegistry;
import net.welmelio.elden_ashes.attachment.KnownAshHistoryData;
import net.welmelio.elden_ashes.attachment.ModAttachments;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Periodically scans player inventories for known ashes and feeds:
 * - {@link SpiritTriggers#DISTINCT_ASH_COUNT} with the number of known ashes currently found
 * - {@link SpiritTriggers#ALL_ASHES_HELD} once the attached {@link net.welmelio.elden_ashes.attachment.KnownAshHistoryData}
 *   covers every ash in the loaded ash registry
 */
@EventBusSubscriber(modid = "elden_ashes")
public class SpiritAshTrackingHandler {
    /**
     * At the normal 20 ticks per second this scans each player about once a second rather than
     * every tick.
     */
    private static final int CHECK_INTERVAL_TICKS = 20;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Client-side ticks are skipped, so triggers and attachment writes happen only on the
        // server.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // tickCount is per player, so different players are scanned on different ticks.
        if (player.tickCount % CHECK_INTERVAL_TICKS != 0) return;

        List<ResourceLocation> knownNow = AshInventoryScanner.findKnownAshes(player);
        // Sends the count held right now, which can go down when ashes leave the inventory.
        SpiritTriggers.DISTINCT_ASH_COUNT.get().trigger(player, knownNow.size());

        KnownAshHistoryData history = player.getData(ModAttachments.KNOWN_ASH_HISTORY.get());
        // Copy the stored set so the history is only changed through setData below.
        Set<ResourceLocation> everHeld = new HashSet<>(history.everHeld());
        // addAll is true only when a new ID appears, so the attachment is rewritten only then.
        if (everHeld.addAll(knownNow)) {
            player.setData(ModAttachments.KNOWN_ASH_HISTORY.get(), new KnownAshHistoryData(everHeld));
        }

        // The empty check stops a fire when no ashes are registered. Every registered ID must be
        // remembered; remembered IDs that are no longer registered do not count. Once reached, it
        // fires on every later check.
        if (!AshRegistry.allIds().isEmpty() && everHeld.containsAll(AshRegistry.allIds())) {
            SpiritTriggers.ALL_ASHES_HELD.get().trigger(player);
        }
    }
}
