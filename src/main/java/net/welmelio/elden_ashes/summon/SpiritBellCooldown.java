package net.welmelio.elden_ashes.summon;

import net.welmelio.elden_ashes.attachment.BellCooldownData;
import net.welmelio.elden_ashes.attachment.ModAttachments;
import net.minecraft.server.level.ServerPlayer;

public final class SpiritBellCooldown {

    private SpiritBellCooldown() {}

    public static boolean isOnCooldown(ServerPlayer player) {
        return getRemainingTicks(player) > 0L;
    }

    /**
     * Ticks left until readyAtTick, never negative, and 0 with no attachment. For example, readyAt
     * 1200 at game time 1150 gives 50.
     */
    public static long getRemainingTicks(ServerPlayer player) {
        if (!player.hasData(ModAttachments.BELL_COOLDOWN.get())) {
            return 0L;
        }
        long readyAt = player.getData(ModAttachments.BELL_COOLDOWN.get()).readyAtTick();
        return Math.max(0L, readyAt - player.level().getGameTime());
    }

    /**
     * Locks the bell for the given duration. {@code recallCooldownTicks} is
     * stored for later use by {@link #applyRecallCooldown}.
     */
    public static void apply(ServerPlayer player, long lockTicks, long recallCooldownTicks) {
        // Stored as an absolute game-time tick, so nothing has to count down each tick.
        long readyAt = player.level().getGameTime() + lockTicks;
        player.setData(
                ModAttachments.BELL_COOLDOWN.get(),
                new BellCooldownData(readyAt, recallCooldownTicks)
        );
    }

    /**
     * Applies the recall cooldown using the duration that was stored in the
     * attachment, or none if nothing was stored.
     */
    public static void applyRecallCooldown(ServerPlayer player) {
        long recall = player.hasData(ModAttachments.BELL_COOLDOWN.get())
                ? player.getData(ModAttachments.BELL_COOLDOWN.get()).recallCooldownTicks()
                : 0L;
        // The stored recall duration becomes both the new lock and the stored value, so repeated
        // recalls keep the same length. With no data, the lock is zero, which is no cooldown.
        apply(player, recall, recall);
    }
}
