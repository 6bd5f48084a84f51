/*
 * Keeps a short confirmation window for recalling spirits, stored in a player attachment as an
 * absolute game-time expiry. requestConfirmation opens or restarts the window, and
 * isConfirmationPending reports true until game time reaches that expiry.
 */
package net.welmelio.elden_ashes.summon;

import net.welmelio.elden_ashes.attachment.ModAttachments;
import net.welmelio.elden_ashes.attachment.PendingRecallData;
import net.minecraft.server.level.ServerPlayer;

public final class SpiritRecall {

    private static final int CONFIRMATION_WINDOW_TICKS = 60; // 3 seconds

    private SpiritRecall() {}

    public static boolean isConfirmationPending(ServerPlayer player) {
        if (!player.hasData(ModAttachments.PENDING_RECALL.get())) {
            return false;
        }
        // The comparison is strict. A request at tick 1000 expires at 1060, so it is pending at
        // 1059 and not at 1060.
        return player.level().getGameTime() < player.getData(ModAttachments.PENDING_RECALL.get()).expiresAtTick();
    }

    public static void requestConfirmation(ServerPlayer player) {
        long expiresAt = player.level().getGameTime() + CONFIRMATION_WINDOW_TICKS;
        player.setData(ModAttachments.PENDING_RECALL.get(), new PendingRecallData(expiresAt));
    }
}
