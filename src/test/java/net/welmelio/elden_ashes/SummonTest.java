/*
 * Tests the spiritcalling bell from summoning to dismissal: where spirits appear, how they are
 * marked, teamed and synced, and when ringing fails. They also cover the ring-twice recall, the
 * cooldowns, expiry, the owner leaving or dying, blocking the owner's own damage, the follow and
 * combat goals, and per-ash goal changes. Each test rings through TestHost.ring and reads results
 * back through TestHost.spirits, the server's scoreboard, the player's recorded messages and
 * payloads, and the level's recorded sounds and particles. Time passes only through host.tick, so
 * tick counts in the assertions are exact.
 */
package net.welmelio.elden_ashes;

import static net.welmelio.elden_ashes.TestHost.lastMessage;
import static net.welmelio.elden_ashes.TestHost.ring;
import static net.welmelio.elden_ashes.TestHost.spirits;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import net.welmelio.elden_ashes.ash.AshDefinition;
import net.welmelio.elden_ashes.ash.AshRegistry;
import net.welmelio.elden_ashes.attachment.BellCooldownData;
import net.welmelio.elden_ashes.attachment.ModAttachments;
import net.welmelio.elden_ashes.client.ClientSpiritVisuals;
import net.welmelio.elden_ashes.item.SpiritcallingBellItem;
import net.welmelio.elden_ashes.network.SpiritVisualSyncPayload;
import net.welmelio.elden_ashes.summon.SpiritBellCooldown;
import net.welmelio.elden_ashes.summon.SpiritSummonManager;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.scores.PlayerTeam;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

import org.junit.jupiter.api.Test;

class SummonTest {
    /**
     * JUnit makes a fresh test instance for each test method by default, so each test boots its
     * own host and server; level is the overworld that host.join places every player in.
     */
    private final TestHost host = new TestHost();
    private final ServerLevel level = host.server.overworld();

    /**
     * Turns each goal into "priority SimpleName", for example "3 HurtByTargetGoal", so whole goal
     * lists can be compared as strings in the order the selector yields them.
     */
    private static List<String> goals(Iterable<WrappedGoal> goals) {
        List<String> names = new java.util.ArrayList<>();
        goals.forEach(goal -> names.add(goal.getPriority() + " " + goal.getGoal().getClass().getSimpleName()));
        return names;
    }

    /**
     * Creates the entity at (x, 0, 0) and adds it to the level, so the test holds a live entity to
     * use as a damage source or target.
     */
    private static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x) {
        T entity = type.create(level);
        entity.setPos(x, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    private void socket(ServerPlayer player, ResourceLocation ash) {
        SpiritcallingBellItem.setSocketedAshId(player.getMainHandItem(), ash);
    }

    @Test
    void bellSummonsMarkedSpiritsOnFreeSpotsAndLocksIt() {
        ServerPlayer owner = host.joinWithBell("Owner");
        ServerPlayer other = host.join("Other");
        // The block fills the spot at (2, 0, 0), two blocks from the origin, so the loop's
        // distance and noCollision checks show it was passed over.
        level.setBlockAndUpdate(new BlockPos(2, 0, 0), new Block(BlockBehaviour.Properties.of()).defaultBlockState());

        assertEquals(InteractionResult.SUCCESS, ring(owner));
        List<Mob> wolves = spirits(owner);
        assertEquals(3, wolves.size());
        PlayerTeam team = host.server.getScoreboard().getPlayerTeam("spirit_" + owner.getUUID());
        assertFalse(team.isAllowFriendlyFire());
        assertTrue(team.getPlayers().contains("Owner"));
        for (Mob wolf : wolves) {
            assertEquals(EntityType.WOLF, wolf.getType());
            assertTrue(level.noCollision(wolf));
            // Each wolf sits exactly 2.0 blocks from the owner, within 1e-9.
            assertEquals(2.0, Math.sqrt(wolf.distanceToSqr(owner)), 1e-9);
            // 900 is the expiry tick stored on each spirit, and 1800 below is the cooldown started
            // by the summon.
            assertEquals(900, wolf.getData(ModAttachments.SPIRIT_SUMMON.get()).expiresAtTick());
            assertSame(team, wolf.getTeam());
            assertTrue(wolf.hasGlowingTag() && wolf.isPersistenceRequired());
            // The spirit's target goals are exactly these three, in this priority order.
            assertEquals(List.of("1 SpiritDefendOwnerGoal", "2 SpiritAssistOwnerGoal", "3 HurtByTargetGoal"), goals(wolf.targetSelector.getAvailableGoals()));
            assertTrue(goals(wolf.goalSelector.getAvailableGoals()).contains("3 SpiritFollowOwnerGoal"));
            assertTrue(ClientSpiritVisuals.isSpiritSummon(wolf.getId()));
            // The sync goes to other players as well, not only the owner, with true marking the
            // entity as a spirit.
            assertTrue(other.receivedPayloads.contains(new SpiritVisualSyncPayload(wolf.getId(), true)));
        }
        assertEquals(1800, SpiritBellCooldown.getRemainingTicks(owner));
        // Only the first recorded sound is checked, and its pitch must be 1.4.
        assertEquals(1.4f, level.sounds.get(0).pitch());
    }

    @Test
    void bellFailsWithoutAshOnCooldownWithUnknownAshOrWhenNothingSpawns() {
        ServerPlayer owner = host.joinWithBell("Owner");
        SpiritcallingBellItem.clearSocketedAshId(owner.getMainHandItem());
        assertEquals(InteractionResult.FAIL, ring(owner));
        // With no ash socketed, the ring fails with this one message.
        assertEquals("No spirit ash is tuned to this bell", lastMessage(owner));

        socket(owner, ResourceLocation.fromNamespaceAndPath("elden_ashes", "unknown"));
        assertEquals(InteractionResult.FAIL, ring(owner));
        // An unknown ash also fails but adds no message, so the count stays at the single message
        // from the first ring.
        assertEquals(1, owner.messages.size());

        socket(owner, AshRegistry.WOLVES);
        // The listener cancels every Mob joining a level, so the summon spawns nothing.
        // NeoForge.EVENT_BUS is shared, which is why it is unregistered in finally even if the
        // assertion fails.
        Consumer<EntityJoinLevelEvent> refuseMobs = event -> event.setCanceled(event.getEntity() instanceof Mob);
        NeoForge.EVENT_BUS.addListener(EntityJoinLevelEvent.class, refuseMobs);
        try {
            assertEquals(InteractionResult.FAIL, ring(owner));
        } finally {
            NeoForge.EVENT_BUS.unregister(refuseMobs);
        }
        // A ring that spawns nothing must not start the cooldown.
        assertFalse(SpiritBellCooldown.isOnCooldown(owner));

        owner.setData(ModAttachments.BELL_COOLDOWN.get(), new BellCooldownData(40, 0));
        assertEquals(InteractionResult.FAIL, ring(owner));
        // Remaining ticks are shown rounded up to whole seconds: 40 ticks is 2 seconds, and 45
        // ticks (2.25 seconds) shows as 3.
        assertEquals("The bell is silent for 2 more seconds", lastMessage(owner));
        owner.setData(ModAttachments.BELL_COOLDOWN.get(), new BellCooldownData(45, 0));
        ring(owner);
        assertEquals("The bell is silent for 3 more seconds", lastMessage(owner));
        assertTrue(spirits(owner).isEmpty());
    }

    @Test
    void secondRingWithinSixtyTicksRecallsAndStartsRecallCooldown() {
        ServerPlayer owner = host.joinWithBell("Owner");
        ring(owner);
        // The first ring after a summon only arms the recall, prompts, and still reports SUCCESS.
        assertEquals(InteractionResult.SUCCESS, ring(owner));
        assertEquals("Ring again to recall your spirits", lastMessage(owner));
        // After 60 ticks the armed recall has lapsed, so the next ring prompts again instead of
        // recalling, and all 3 spirits stay.
        host.tick(60);
        ring(owner);
        assertEquals("Ring again to recall your spirits", lastMessage(owner));
        assertEquals(3, spirits(owner).size());

        // This ring comes right after the prompt, inside the window, so it recalls.
        ring(owner);
        assertEquals("Your spirits have been recalled", lastMessage(owner));
        assertTrue(spirits(owner).isEmpty());
        // There are three particle entries and three teleport sounds, matching the three recalled
        // spirits, and the recall sets a 900-tick cooldown in place of the 1800 from the summon.
        assertEquals(3, level.particles.size());
        assertEquals(3, level.sounds.stream().filter(sound -> sound.sound() == SoundEvents.ENDERMAN_TELEPORT).count());
        assertEquals(900, SpiritBellCooldown.getRemainingTicks(owner));
    }

    @Test
    void spiritsLeaveTrackingWhenKilledOrExpiredAndTheTeamGoesWithTheLast() {
        ServerPlayer owner = host.joinWithBell("Owner");
        ring(owner);
        List<Mob> wolves = spirits(owner);
        // The wolf is killed with 100 damage from a sourceless DamageSource. One tick later it is
        // untracked, while the team stays because two spirits remain.
        wolves.get(0).hurt(new DamageSource(null, null), 100);
        host.tick(1);
        assertFalse(ClientSpiritVisuals.isSpiritSummon(wolves.get(0).getId()));
        assertNotNull(host.server.getScoreboard().getPlayerTeam("spirit_" + owner.getUUID()));

        // 1 + 898 = 899 ticks have passed, one short of the stored expiry at 900, so both
        // survivors still live; the next tick expires them together.
        host.tick(898);
        assertEquals(2, spirits(owner).size());
        host.tick(1);
        assertTrue(spirits(owner).isEmpty());
        assertFalse(ClientSpiritVisuals.isSpiritSummon(wolves.get(1).getId()));
        assertTrue(owner.receivedPayloads.contains(new SpiritVisualSyncPayload(wolves.get(2).getId(), false)));
        // The last spirit leaving takes the owner's spirit team off the scoreboard.
        assertNull(host.server.getScoreboard().getPlayerTeam("spirit_" + owner.getUUID()));
    }

    @Test
    void ownerLoggingOutOrDyingDismissesTheirSpirits() {
        ServerPlayer leaving = host.joinWithBell("Leaving");
        ServerPlayer dying = host.joinWithBell("Dying");
        ring(leaving);
        ring(dying);
        List<Mob> leavingSpirits = spirits(leaving);
        // Removing the player from the player list dismisses their spirits at once, without a
        // tick, while the other owner's three are untouched.
        host.server.getPlayerList().remove(leaving);
        assertTrue(leavingSpirits.stream().allMatch(Entity::isRemoved));
        assertEquals(3, spirits(dying).size());
        // Lethal damage to the owner clears their spirits, also without a tick.
        dying.hurt(new DamageSource(null, null), 100);
        assertTrue(spirits(dying).isEmpty());
    }

    @Test
    void ownerDamageIsCancelledOnTheirSpiritsButOthersGoThrough() {
        ServerPlayer owner = host.joinWithBell("Owner");
        ServerPlayer other = host.join("Other");
        ring(owner);
        Mob wolf = spirits(owner).get(0);
        ThrownPotion ownersProjectile = spawn(level, EntityType.POTION, 0);
        // Damage whose attacker is the owner is cancelled, whether the owner hits directly or
        // through a projectile they caused. hurt returns false and health stays full.
        assertFalse(wolf.hurt(new DamageSource(owner, owner), 1));
        assertFalse(wolf.hurt(new DamageSource(ownersProjectile, owner), 1));
        assertEquals(wolf.getMaxHealth(), wolf.getHealth());
        // Damage from another player, a mob, and a source with no attacker all land: three hits of
        // 1 leave maxHealth - 3.
        assertTrue(wolf.hurt(new DamageSource(other, other), 1));
        Mob zombie = spawn(level, EntityType.ZOMBIE, 5);
        assertTrue(wolf.hurt(new DamageSource(zombie, zombie), 1));
        assertTrue(wolf.hurt(new DamageSource(null, null), 1));
        assertEquals(wolf.getMaxHealth() - 3, wolf.getHealth());
    }

    @Test
    void spiritsFollowTeleportDefendAssistAndRetaliate() {
        ServerPlayer owner = host.joinWithBell("Owner");
        ServerPlayer other = host.join("Other");
        ring(owner);
        Mob wolf = spirits(owner).get(0);
        // At 15 blocks the wolf paths toward the owner, at 1 block its navigation is done, and at
        // 30 blocks it is teleported to within 8 blocks (64 squared) in one tick.
        owner.setPos(wolf.getX() + 15, 0, wolf.getZ());
        host.tick(1);
        assertSame(owner, wolf.getNavigation().getTarget());
        owner.setPos(wolf.getX() + 1, 0, wolf.getZ());
        host.tick(1);
        assertTrue(wolf.getNavigation().isDone());
        owner.setPos(wolf.getX() + 30, 0, wolf.getZ());
        host.tick(1);
        assertTrue(wolf.distanceToSqr(owner) < 64);

        // These are checked in sequence: defending when the owner is hurt, assisting against what
        // the owner hits, and retaliating against whoever hurts the wolf. Each earlier target is
        // discarded first, so the wolf is free to take the next one.
        Mob zombie = spawn(level, EntityType.ZOMBIE, 40);
        owner.hurt(new DamageSource(zombie, zombie), 1);
        host.tick(1);
        assertSame(zombie, wolf.getTarget());

        zombie.discard();
        Mob skeleton = spawn(level, EntityType.SKELETON, 40);
        skeleton.hurt(new DamageSource(owner, owner), 1);
        host.tick(1);
        assertSame(skeleton, wolf.getTarget());

        skeleton.discard();
        wolf.hurt(new DamageSource(other, other), 1);
        host.tick(1);
        assertSame(other, wolf.getTarget());
    }

    @Test
    void summonReplacesVanillaTargetGoalsAndSilverfishAndPiglinGoals() {
        ServerPlayer owner = host.joinWithBell("Owner");
        // Silverfish spirits lose the stone-merging goal at priority 5 and any priority-1
        // HurtByTargetGoal.
        socket(owner, AshRegistry.SILVERFISH);
        ring(owner);
        for (Mob silverfish : spirits(owner)) {
            assertFalse(goals(silverfish.goalSelector.getAvailableGoals()).contains("5 SilverfishMergeWithStoneGoal"));
            assertFalse(silverfish.targetSelector.getAvailableGoals().stream().anyMatch(goal -> goal.getPriority() == 1
                    && goal.getGoal() instanceof HurtByTargetGoal));
        }
        // This calls summon directly with one piglin entry and 100, skipping the bell. The piglin
        // is left with only these two goals.
        Mob piglin = SpiritSummonManager.summon(owner, List.of(new AshDefinition.SummonEntry(EntityType.PIGLIN, 1)), 100).get(0);
        assertEquals(List.of("0 FloatGoal", "1 SpiritFollowOwnerGoal"), goals(piglin.goalSelector.getAvailableGoals()));
    }

    @Test
    void spiritWitchThrowsAtItsHurtOwnerAtMostOncePerHundredTicks() {
        ServerPlayer owner = host.joinWithBell("Owner");
        socket(owner, AshRegistry.WITCH);
        ring(owner);
        Mob witch = spirits(owner).get(0);
        // The owner is hurt once. After 100 ticks the witch has thrown exactly one potion, which
        // it owns, and the 101st tick brings the second, so throws come at most once per 100
        // ticks.
        owner.hurt(new DamageSource(null, null), 5);
        host.tick(100);
        List<ThrownPotion> potions = level.getAllEntities().stream().filter(e -> e instanceof ThrownPotion).map(e -> (ThrownPotion) e).toList();
        assertEquals(1, potions.size());
        assertSame(witch, potions.get(0).getOwner());
        host.tick(1);
        assertEquals(2, level.getAllEntities().stream().filter(e -> e instanceof ThrownPotion).count());
    }
}
