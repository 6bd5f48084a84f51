/*
 * Spawns, configures and tears down player-summoned spirits. summon creates each requested mob and
 * places it in a ring around the owner. It stamps the mob with owner and expiry data, puts it on a
 * per-owner scoreboard team and replaces its targeting AI. Then it adds the mob to the world,
 * registers it with SpiritSummonTicker and tells every client to render it as a spirit.
 * Advancement triggers are checked only against mobs the world accepted. onSummonRemoved disbands
 * the owner's team once no summons remain.
 */
package net.welmelio.elden_ashes.summon;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.welmelio.elden_ashes.advancement.SpiritTriggers;
import net.welmelio.elden_ashes.ai.SpiritAssistOwnerGoal;
import net.welmelio.elden_ashes.ai.SpiritDefendOwnerGoal;
import net.welmelio.elden_ashes.ai.SpiritFollowOwnerGoal;
import net.welmelio.elden_ashes.ash.AshDefinition;
import net.welmelio.elden_ashes.attachment.ModAttachments;
import net.welmelio.elden_ashes.attachment.SpiritSummonData;
import net.welmelio.elden_ashes.network.SpiritVisualSyncPayload;
import net.minecraft.ChatFormatting;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.neoforged.neoforge.network.PacketDistributor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SpiritSummonManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("EldenAshes/SpiritVisualDebug");

    // Prefix for the per-owner scoreboard team that groups an owner with their spirits.
    private static final String SPIRIT_TEAM_PREFIX = "spirit_";

    private SpiritSummonManager() {
    }

    public static List<Mob> summon(ServerPlayer owner, List<AshDefinition.SummonEntry> entries, int durationTicks) {
        ServerLevel level = owner.serverLevel();
        // The expiry is absolute game time and shared by the whole batch: summoning at tick 5000
        // with 1200 ticks stores 6200.
        long expiresAt = level.getGameTime() + durationTicks;
        List<Mob> spawned = new ArrayList<>();
        // total counts every requested mob across all entries, so ring positions spread evenly
        // over the whole squad and not per entry.
        int total = entries.stream().mapToInt(AshDefinition.SummonEntry::count).sum();
        int index = 0;

        for (AshDefinition.SummonEntry entry : entries) {
            for (int i = 0; i < entry.count(); i++) {
                // Created entities that are not Mobs are skipped, but index still advances, so the
                // remaining mobs keep their ring slots.
                Entity entity = entry.entityType().create(level);
                if (entity instanceof Mob mob) {
                    Vec3 desired = findSpawnPosition(owner, index, total);
                    Vec3 safePos = SpiritSpawnPlacement.findSafeSpawnPos(level, mob, owner.position(), desired);
                    // findSafeSpawnPos leaves the mob at whichever candidate it tested last, so
                    // the chosen position is set again here. Yaw copies the owner's and pitch is
                    // zero.
                    mob.moveTo(safePos.x, safePos.y, safePos.z, owner.getYRot(), 0.0F);
                    // Use the local difficulty at the spawn position.
                mob.finalizeSpawn(level, level.getCurrentDifficultyAt(mob.blockPosition()), MobSpawnType.MOB_SUMMONED, null);
                    // The owner UUID stored here is what the damage handler compares against to
                    // ignore the owner's hits.
                    mob.setData(ModAttachments.SPIRIT_SUMMON.get(), new SpiritSummonData(owner.getUUID(), expiresAt));
                    applyToTeam(level, owner, mob);
                    // Spirits get the glowing outline.
                    mob.setGlowingTag(true);
                    // AI is rebuilt before the mob joins the world, so it never runs a tick with
                    // its vanilla targeting.
                    installSpiritAi(mob);

                    // Only mobs the level accepts are tracked, synced to clients and returned; a
                    // rejected mob gets none of these.
                    if (level.addFreshEntity(mob)) {
                        spawned.add(mob);
                        SpiritSummonTicker.track(mob);
                        LOGGER.info("Broadcasting spirit-visual sync for entity {}", mob.getId());
                        // The sync goes to every player, not only those near the mob, keyed by the
                        // mob's runtime entity id.
                        PacketDistributor.sendToAllPlayers(
                            new SpiritVisualSyncPayload(mob.getId(), true));
                    }
                }
                index++;
            }
        }

        // ── Advancement triggers ───────────────────────────────────────────
        // Fire the entity-summoned trigger for each summoned ravager.
        for (Mob mob : spawned) {
            // This fires once per ravager, so a squad of three ravagers triggers it three times.
            if (mob.getType() == EntityType.RAVAGER) {
                SpiritTriggers.ENTITY_SUMMONED.get()
                    .trigger(owner, EntityType.getKey(EntityType.RAVAGER));
            }
        }

        // Fire only when every spawned drowned carries a trident (all-squad condition).
        List<Mob> drownedSpawned = spawned.stream()
                .filter(m -> m.getType() == EntityType.DROWNED)
                .toList();
        // The empty check matters because allMatch on an empty stream is true, so without it a
        // squad with no drowned would earn the advancement.
        if (!drownedSpawned.isEmpty() && drownedSpawned.stream()
                .allMatch(m -> m instanceof Drowned d && d.getMainHandItem().is(Items.TRIDENT))) {
            SpiritTriggers.DROWNED_TRIDENT_SQUAD.get().trigger(owner);
        }

        return spawned;
    }

    /**
     * Disbands the scoreboard team that was created for {@code ownerId}'s spirit squad,
     * but only if no other active summons remain for that owner.
     */
    public static void onSummonRemoved(MinecraftServer server, UUID ownerId) {
        // The team stays while the ticker still lists any summon for this owner, so the removed
        // mob must be untracked first or the team survives.
        if (SpiritSummonTicker.hasActiveSummonsForOwner(ownerId)) return;
        var scoreboard = server.getScoreboard();
        PlayerTeam team = scoreboard.getPlayerTeam(teamName(ownerId));
        if (team != null) {
            scoreboard.removePlayerTeam(team);
        }
    }

    private static Vec3 findSpawnPosition(ServerPlayer owner, int index, int total) {
        // Example: with total 4 the step is 90 degrees, putting index 0 two blocks along +x and
        // index 1 two blocks along +z. Math.max keeps the divisor at least 1.
        double angle = (Math.PI * 2.0 / Math.max(total, 1)) * index;
        double radius = 2.0D;
        return owner.position().add(Math.cos(angle) * radius, 0.0D, Math.sin(angle) * radius);
    }

    private static void applyToTeam(ServerLevel level, ServerPlayer owner, Mob mob) {
        var scoreboard = level.getScoreboard();
        String teamName = teamName(owner.getUUID());
        PlayerTeam team = scoreboard.getPlayerTeam(teamName);
        // The first spirit creates the team, colours it, turns off friendly fire and adds the
        // owner; later spirits only join it.
        if (team == null) {
            team = scoreboard.addPlayerTeam(teamName);
            team.setColor(ChatFormatting.LIGHT_PURPLE);
            team.setAllowFriendlyFire(false);
            scoreboard.addPlayerToTeam(owner.getScoreboardName(), team);
        }
        // Non-player entities join a scoreboard team under their UUID string.
        scoreboard.addPlayerToTeam(mob.getStringUUID(), team);
    }

    private static String teamName(UUID ownerId) {
        return SPIRIT_TEAM_PREFIX + ownerId;
    }

    private static void installSpiritAi(Mob mob) {
        // Remove every vanilla target-selector goal.
        for (WrappedGoal goal : new ArrayList<>(mob.targetSelector.getAvailableGoals())) {
            mob.targetSelector.removeGoal(goal.getGoal());
        }
        removeSilverfishMergeGoal(mob);

        // Piglins get their whole goal stack replaced; other mobs just gain a follow-owner goal.
        if (mob instanceof AbstractPiglin) {
            installPiglinAi(mob);
        } else {
            // At priority 3, the mob's own goals with lower numbers are still chosen ahead of
            // following.
            mob.goalSelector.addGoal(3, new SpiritFollowOwnerGoal(mob, 1.2D));
        }

        // Target order is defend the owner first, then assist the owner, then hit back at whatever
        // hurt the spirit.
        mob.targetSelector.addGoal(1, new SpiritDefendOwnerGoal(mob));
        mob.targetSelector.addGoal(2, new SpiritAssistOwnerGoal(mob));
        // HurtByTargetGoal takes a PathfinderMob, so every summoned mob has to be one for this
        // cast to succeed.
        mob.targetSelector.addGoal(3, new HurtByTargetGoal((PathfinderMob) mob));
        // Persistence keeps the spirit from despawning naturally when players move away.
        mob.setPersistenceRequired();
    }

    /**
     * Removes the silverfish goal that makes it merge into stone blocks.
     * Matched by class-name string.
     */
    private static void removeSilverfishMergeGoal(Mob mob) {
        if (!(mob instanceof Silverfish)) return;
        for (WrappedGoal g : new ArrayList<>(mob.goalSelector.getAvailableGoals())) {
            // Any goal whose class simple name matches this string is removed, whatever its
            // priority.
            if (g.getGoal().getClass().getSimpleName().equals("SilverfishMergeWithStoneGoal")) {
                mob.goalSelector.removeGoal(g.getGoal());
            }
        }
    }

    private static void installPiglinAi(Mob mob) {
        // Iterate over a copy so removal doesn't disturb the iteration.
        for (WrappedGoal g : new ArrayList<>(mob.goalSelector.getAvailableGoals())) {
            // Every piglin goal is removed, so the piglin keeps only swimming and following the
            // owner at the top two priorities.
            mob.goalSelector.removeGoal(g.getGoal());
        }
        mob.goalSelector.addGoal(0, new FloatGoal(mob));
        mob.goalSelector.addGoal(1, new SpiritFollowOwnerGoal(mob, 1.2D));
    }
}
