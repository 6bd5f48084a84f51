/*
 * Finds the player who owns a summoned spirit, using the UUID stored in the mob's spirit summon
 * attachment.
 */
package net.welmelio.elden_ashes.ai;

import java.util.UUID;

import javax.annotation.Nullable;

import net.welmelio.elden_ashes.attachment.ModAttachments;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public final class SpiritOwnership {

    private SpiritOwnership() {
    }

    @Nullable
    public static LivingEntity getOwner(Mob mob) {
        // Returns null for mobs without the attachment, on the client side, and when the server
        // level finds no player with that UUID.
        if (!mob.hasData(ModAttachments.SPIRIT_SUMMON.get())) return null;
        if (!(mob.level() instanceof ServerLevel sl)) return null;
        UUID ownerId = mob.getData(ModAttachments.SPIRIT_SUMMON.get()).ownerId();
        return sl.getPlayerByUUID(ownerId);
    }
}
