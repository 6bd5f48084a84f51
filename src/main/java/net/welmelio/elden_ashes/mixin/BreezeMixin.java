package net.welmelio.elden_ashes.mixin;

import java.util.UUID;

import net.welmelio.elden_ashes.attachment.ModAttachments;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.breeze.Breeze;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Restricts a spirit-summoned Breeze's {@code canAttackType} to the entity types
 * its owner is currently fighting (last attacker or last mob hurt).
 */
@Mixin(Breeze.class)
public abstract class BreezeMixin {

    /**
     * Runs at HEAD and cancels, so for summoned breezes the vanilla check is skipped entirely.
     */
    @Inject(method = "canAttackType",
            at = @At("HEAD"),
            cancellable = true)
    private void eldenAshes$scopeSpiritBreezeTargets(
            EntityType<?> type, CallbackInfoReturnable<Boolean> cir) {
        Breeze self = (Breeze) (Object) this;
        // Breezes without the spirit attachment keep vanilla behaviour.
        if (!self.hasData(ModAttachments.SPIRIT_SUMMON.get())) return;

        UUID ownerId = self.getData(ModAttachments.SPIRIT_SUMMON.get()).ownerId();
        // Only enforced on the server, where the owner can be looked up.
        if (!(self.level() instanceof ServerLevel level)) return;
        var owner = level.getServer().getPlayerList().getPlayer(ownerId);
        // If the owner is not online, vanilla behaviour applies.
        if (owner == null) return;

        // Matches by type, not by entity. Any mob sharing a type with the owner's attacker or
        // latest victim is allowed. With neither set, nothing is attackable.
        boolean matchesOwnerFight =
                (owner.getLastHurtByMob() != null && owner.getLastHurtByMob().getType() == type)
                        || (owner.getLastHurtMob() != null && owner.getLastHurtMob().getType() == type);
        cir.setReturnValue(matchesOwnerFight);
        cir.cancel();
    }
}
