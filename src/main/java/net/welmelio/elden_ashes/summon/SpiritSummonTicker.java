/*
 * Keeps a weak set of spirit-summoned mobs on the server and, after each server level tick, prunes
 * entries that died or lost their summon attachment, despawns those past their expiry tick, and
 * lets summoned witches heal their owner. Callers register mobs through track, and the tick
 * handler, the owner query and the dismiss method all walk that same set. Each removal broadcasts
 * a packet so clients drop the entity's spirit visuals, and SpiritSummonManager is told when an
 * owner loses summons. Weak maps keyed by mob let the garbage collector drop entries for mobs no
 * longer referenced elsewhere.
 */
package net.welmelio.elden_ashes.summon;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.welmelio.elden_ashes.attachment.ModAttachments;
import net.welmelio.elden_ashes.attachment.SpiritSummonData;
import net.welmelio.elden_ashes.network.SpiritVisualSyncPayload;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Witch;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "elden_ashes")
public final class SpiritSummonTicker {

    private SpiritSummonTicker() {}

    // Weak set of tracked spirit summons.
    private static final Set<Mob> ACTIVE =
            Collections.newSetFromMap(new WeakHashMap<>());


    /**
     * Adding a mob twice has no effect. A mob without the SPIRIT_SUMMON attachment is pruned on
     * the next tick of its level.
     */
    public static void track(Mob mob) {
        ACTIVE.add(mob);
    }

    // Witch spirit heal logic
    private static final Map<Mob, Long> LAST_WITCH_HEAL_TICK = new WeakHashMap<>();
    private static final long WITCH_HEAL_COOLDOWN_TICKS = 100; // 5 seconds
    /**
     * Kept squared so it can be compared with distanceToSqr directly, giving a 10-block reach.
     */
    private static final double WITCH_HEAL_RANGE_SQ = 10.0 * 10.0;

    /**
     * Dead mobs not yet pruned by a tick are skipped, so only living, attached summons count.
     */
    public static boolean hasActiveSummonsForOwner(UUID ownerId) {
        for (Mob mob : ACTIVE) {
            if (!mob.isAlive()) continue;
            if (!mob.hasData(ModAttachments.SPIRIT_SUMMON.get())) continue;
            if (ownerId.equals(mob.getData(ModAttachments.SPIRIT_SUMMON.get()).ownerId())) {
                return true;
            }
        }
        return false;
    }
    private static final Map<Mob, Long> LAST_ATTACK_TICK = new WeakHashMap<>();
    private static final double ATTACK_RANGE_SQ = 2.5 * 2.5;
    private static final long ATTACK_COOLDOWN_TICKS = 20;
    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        // Client level ticks also fire this event and are ignored here.
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        long now = level.getGameTime();
        var it = ACTIVE.iterator();
        while (it.hasNext()) {
            Mob mob = it.next();
            // Every level fires its own tick, so a mob is handled only during the tick of the
            // level it is in.
            if (mob.level() != level) {
                continue;
            }
            if (!mob.isAlive() || !mob.hasData(ModAttachments.SPIRIT_SUMMON.get())) {
                // The owner is read before removal; if the attachment itself is gone there is no
                // owner to notify.
                UUID ownerId = (mob.hasData(ModAttachments.SPIRIT_SUMMON.get())) ? mob.getData(ModAttachments.SPIRIT_SUMMON.get()).ownerId() : null;

                // Removing through the iterator keeps the ongoing loop over the set valid.
                it.remove();
                sendVisualRemoved(mob);
                if (ownerId != null) {
                    SpiritSummonManager.onSummonRemoved(level.getServer(), ownerId);
                }
                continue;
            }



            SpiritSummonData data = mob.getData(ModAttachments.SPIRIT_SUMMON.get());
            // With expiresAtTick 1200, the mob despawns on the tick where game time reaches 1200.
            if (now >= data.expiresAtTick()) {
                UUID ownerId = data.ownerId();

                it.remove();
                sendVisualRemoved(mob);

                // Effects are played at the mob's position before discard removes it.
                playDespawnEffects(level, mob);
                mob.discard();
                // Called once per expired mob, so two summons expiring together give two calls.
                SpiritSummonManager.onSummonRemoved(level.getServer(), ownerId);
                continue;
            }



            // Witch-specific support behavior
            if (mob instanceof Witch witch) {
                trySpiritWitchHealOwner(witch, now);
            }
        }
    }

    /**
     * Scans every level, unlike the tick. Dead mobs or mobs outside a server level are untracked
     * and their visuals cleared but not discarded. The manager is notified once, only if at least
     * one mob matched.
     */
    public static void dismissAllForOwner(MinecraftServer server, UUID ownerId) {
        boolean hadAny = false;
        var it = ACTIVE.iterator();
        while (it.hasNext()) {
            Mob mob = it.next();
            if (!mob.hasData(ModAttachments.SPIRIT_SUMMON.get())) continue;
            if (!ownerId.equals(mob.getData(ModAttachments.SPIRIT_SUMMON.get()).ownerId())) continue;

            hadAny = true;
            it.remove();
            sendVisualRemoved(mob);
            if (!mob.isAlive()) continue;
            if (!(mob.level() instanceof ServerLevel level)) continue;
            playDespawnEffects(level, mob);
            mob.discard();
        }
        if (hadAny) {
            SpiritSummonManager.onSummonRemoved(server, ownerId);
        }
    }


    private static void trySpiritWitchHealOwner(Witch witch, long now) {
        if (!witch.hasData(ModAttachments.SPIRIT_SUMMON.get())) return;
        if (witch.isDrinkingPotion()) return;
        UUID ownerId = witch.getData(ModAttachments.SPIRIT_SUMMON.get()).ownerId();
        if (!(witch.level() instanceof ServerLevel level)) return;
        ServerPlayer owner = level.getServer().getPlayerList().getPlayer(ownerId);
        // An offline owner has no player entry and gets no heal.
        if (owner == null) return;
        if (owner.getHealth() >= owner.getMaxHealth()) return;
        double distSq = witch.distanceToSqr(owner);
        if (distSq > WITCH_HEAL_RANGE_SQ) return;

        // A witch that has not healed yet may throw at once, even early in a fresh world; after
        // that, at most once per cooldown.
        Long last = LAST_WITCH_HEAL_TICK.get(witch);
        // With last at 1000, a check at 1099 gives 99 < 100 and is skipped; at 1100 the witch
        // throws.
        if (last != null && now - last < WITCH_HEAL_COOLDOWN_TICKS) return;

        // Throw a potion at the owner, at most once per cooldown
        witch.performRangedAttack(owner, 1.0F);
        LAST_WITCH_HEAL_TICK.put(witch, now);
    }

    /**
     * Every client drops the entity from its spirit visuals, since it is no longer tracked.
     */
    private static void sendVisualRemoved(Mob mob) {
        PacketDistributor.sendToAllPlayers(new SpiritVisualSyncPayload(mob.getId(), false));
    }

    private static void playDespawnEffects(ServerLevel level, Mob mob) {
        // A null player means no player is excluded from hearing the sound.
        level.playSound(null, mob.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.NEUTRAL, 0.6f, 1.6f);
        // Twenty particles spread around a point one block above the mob's feet.
        level.sendParticles(ParticleTypes.PORTAL,
                mob.getX(), mob.getY() + 1.0, mob.getZ(),
                20, 0.3, 0.5, 0.3, 0.05);
    }
}
