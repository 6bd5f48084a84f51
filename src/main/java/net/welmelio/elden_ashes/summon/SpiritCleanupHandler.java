/*
 * Dismisses every spirit a player owns when that player logs out or dies, through
 * SpiritSummonTicker keyed by the owner's UUID.
 */
package net.welmelio.elden_ashes.summon;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "elden_ashes")
public class SpiritCleanupHandler {

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            SpiritSummonTicker.dismissAllForOwner(player.server, player.getUUID());
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // LivingDeathEvent fires for every living entity. The ServerPlayer check limits cleanup to
        // player deaths and supplies the server needed for dismissal.
        if (event.getEntity() instanceof ServerPlayer player) {
            SpiritSummonTicker.dismissAllForOwner(player.server, player.getUUID());
        }
    }
}
