/*
 * On each living death in a server level, credits the kill to the owner of the killing mob, but
 * only when that mob carries the spirit summon attachment. It fires the per-kill trigger, then
 * raises the kill count kept on the mob and fires the kill streak trigger with the new total.
 * Kills by non-mobs or by unmarked mobs are ignored.
 */
package net.welmelio.elden_ashes.advancement;

import java.util.UUID;

import net.welmelio.elden_ashes.attachment.ModAttachments;
import net.welmelio.elden_ashes.attachment.SpiritKillCountData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber(modid = "elden_ashes")
public class SpiritKillAdvancementHandler {

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof LivingEntity victim)) return;
        if (!(victim.level() instanceof ServerLevel level)) return;

        Entity killerEntity = event.getSource().getEntity();
        if (!(killerEntity instanceof Mob mobKiller)) return;
        // Only mobs marked as spirit summons count, so kills by ordinary mobs stop here.
        if (!mobKiller.hasData(ModAttachments.SPIRIT_SUMMON.get())) return;

        UUID ownerUUID = mobKiller.getData(ModAttachments.SPIRIT_SUMMON.get()).ownerId();
        ServerPlayer owner = level.getServer().getPlayerList().getPlayer(ownerUUID);
        // getPlayer returns null when the owner is offline. The kill is then neither reported nor
        // added to the mob's count.
        if (owner == null) return;

        // Per-kill trigger
        SpiritTriggers.SUMMON_KILLED_ENTITY.get().trigger(owner, mobKiller, victim);

        //Counter + Kill Streak trigger
        int currentKills = mobKiller.hasData(ModAttachments.SPIRIT_KILL_COUNT.get())
                ? mobKiller.getData(ModAttachments.SPIRIT_KILL_COUNT.get()).kills()
                : 0;
        // The count lives on the summon itself, so a fresh summon starts at 0 and its first kill
        // sends 1 to the streak trigger.
        int nextKills = currentKills + 1;
        mobKiller.setData(ModAttachments.SPIRIT_KILL_COUNT.get(), new SpiritKillCountData(nextKills));

        SpiritTriggers.KILL_STREAK.get().trigger(owner, nextKills);
    }
}
