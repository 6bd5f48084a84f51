/*
 * Cancels incoming damage to a summoned spirit when the entity responsible is the spirit's own
 * owner, as recorded in its spirit-summon attachment.
 */
package net.welmelio.elden_ashes.summon;

import java.util.UUID;

import net.welmelio.elden_ashes.attachment.ModAttachments;
import net.welmelio.elden_ashes.attachment.SpiritSummonData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber(modid = "elden_ashes")
public class SpiritDamageHandler {

    // Spirits take no damage from their own owner.
    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        // Only mobs that carry the spirit-summon attachment are protected, and ordinary mobs pass
        // through.
        if (!mob.hasData(ModAttachments.SPIRIT_SUMMON.get())) return;

        // The responsible entity, which also covers projectiles traced back to their shooter.
        Entity attacker = event.getSource().getEntity();
        // Damage with no responsible entity, such as falling or fire, is never blocked.
        if (attacker == null) return;

        UUID ownerId = mob.getData(ModAttachments.SPIRIT_SUMMON.get()).ownerId();
        if (attacker.getUUID().equals(ownerId)) {
            // Cancelling the event stops the hit entirely, not just its amount.
            event.setCanceled(true);
        }
    }
}
