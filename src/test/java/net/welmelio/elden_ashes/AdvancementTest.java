/*
 * JUnit tests that drive the mod's advancement triggers through a test host. Each test starts with
 * a fresh host and one player holding a bell. It then acts by ringing, killing with spirits,
 * holding ashes, sending a tuning packet or ticking, and checks which advancements the player has
 * earned. Helpers spawn and kill a victim with a given spirit as the source. They also add
 * test-namespace advancements that use the summon-kill trigger with chosen conditions, so each
 * filter can be checked alone.
 */
package net.welmelio.elden_ashes;

import static net.welmelio.elden_ashes.TestHost.ring;
import static net.welmelio.elden_ashes.TestHost.spirits;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.google.gson.JsonParser;

import net.welmelio.elden_ashes.ash.AshRegistry;
import net.welmelio.elden_ashes.attachment.KnownAshHistoryData;
import net.welmelio.elden_ashes.attachment.ModAttachments;
import net.welmelio.elden_ashes.attachment.SpiritSummonData;
import net.welmelio.elden_ashes.item.SpiritAshItem;
import net.welmelio.elden_ashes.item.SpiritcallingBellItem;
import net.welmelio.elden_ashes.network.SelectAshPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class AdvancementTest {
    /**
     * JUnit builds a new instance per test method by default, so each test gets its own host and
     * player.
     */
    private final TestHost host = new TestHost();
    /**
     * The bell in this player's main hand is the one ring() and later setSocketedAshId calls act
     * on.
     */
    private final ServerPlayer owner = host.joinWithBell("Owner");

    private boolean done(String path) {
        return owner.getAdvancements().isDone(ResourceLocation.fromNamespaceAndPath("elden_ashes", path));
    }

    /**
     * The spirit is both the direct and the causing entity of the damage; 1000 damage kills each
     * victim type used here, so the death path runs.
     */
    private void kill(Mob killer, EntityType<? extends LivingEntity> victimType) {
        LivingEntity victim = victimType.create(owner.level());
        owner.serverLevel().addFreshEntity(victim);
        victim.hurt(new DamageSource(killer, killer), 1000);
    }

    /**
     * Adds a one-criterion advancement named kill; conditions is pasted raw into the JSON, so it
     * must be a JSON object.
     */
    private void addKillAdvancement(String path, String conditions) {
        host.server.getAdvancements().add(ResourceLocation.fromNamespaceAndPath("test", path), JsonParser.parseString(
                "{\"criteria\": {\"kill\": {\"trigger\": \"elden_ashes:summon_killed_entity\", \"conditions\": " + conditions + "}}}").getAsJsonObject());
    }

    private boolean testDone(String path) {
        return owner.getAdvancements().isDone(ResourceLocation.fromNamespaceAndPath("test", path));
    }

    @Test
    void spiritKillsGrantTheKillAndAStreakOfFiveOnOneSummon() {
        ring(owner);
        Mob wolf = spirits(owner).get(0);
        for (int i = 0; i < 4; i++) kill(wolf, EntityType.ZOMBIE);
        assertTrue(done("summon_killed_entity"));
        assertFalse(done("kill_streak"));
        kill(spirits(owner).get(1), EntityType.ZOMBIE);
        assertFalse(done("kill_streak"));
        kill(wolf, EntityType.ZOMBIE);
        // The count is an attachment on the killer itself, 5 here after the wolf's five kills.
        assertEquals(5, wolf.getData(ModAttachments.SPIRIT_KILL_COUNT.get()).kills());
        assertTrue(done("kill_streak"));
    }

    @Test
    void killByASpiritWhoseOwnerIsOfflineCountsNothing() {
        Mob stray = EntityType.WOLF.create(owner.level());
        stray.setData(ModAttachments.SPIRIT_SUMMON.get(), new SpiritSummonData(UUID.randomUUID(), 1000));
        kill(stray, EntityType.ZOMBIE);
        // With no online owner, not even a kill-count attachment is created on the killer.
        assertFalse(stray.hasData(ModAttachments.SPIRIT_KILL_COUNT.get()));
        assertFalse(done("summon_killed_entity"));
    }

    @Test
    void summonKillFiltersOnTypeListsMonsterVictimsAndExactCounterparts() {
        // The polar bear kill passes only killer_types wolf: an empty victim_types list matches
        // nothing, a polar bear is not a monster, and its type differs from the killer's.
        addKillAdvancement("wolf_killer", "{\"killer_types\": [\"minecraft:wolf\"]}");
        addKillAdvancement("zombie_killer", "{\"killer_types\": [\"minecraft:zombie\"]}");
        addKillAdvancement("no_victim", "{\"victim_types\": []}");
        addKillAdvancement("monster", "{\"victim_must_be_monster\": true}");
        addKillAdvancement("counterpart", "{\"require_exact_counterpart\": true}");
        ring(owner);
        Mob wolf = spirits(owner).get(0);
        kill(wolf, EntityType.POLAR_BEAR);
        assertEquals(List.of(true, false, false, false, false),
                List.of(testDone("wolf_killer"), testDone("zombie_killer"), testDone("no_victim"), testDone("monster"), testDone("counterpart")));
        kill(wolf, EntityType.WOLF);
        // Wolf kills wolf: still not a monster, but the types match exactly, so counterpart is
        // granted.
        assertEquals(List.of(false, true), List.of(testDone("monster"), testDone("counterpart")));
        kill(wolf, EntityType.ZOMBIE);
        // A zombie is a monster; the empty victim list still matches nothing.
        assertEquals(List.of(false, true), List.of(testDone("no_victim"), testDone("monster")));
    }

    @Test
    void holdingAnAshIsCountedEveryTwentyPlayerTicks() {
        owner.getInventory().add(SpiritAshItem.createStack(AshRegistry.VEX));
        host.tick(19);
        assertFalse(done("root"));
        host.tick(1);
        assertTrue(done("root"));
    }

    @Test
    void allAshesHeldNeedsEveryRegisteredAshInTheHistory() {
        Set<ResourceLocation> history = new HashSet<>(AshRegistry.allIds());
        history.remove(AshRegistry.VEX);
        history.add(ResourceLocation.fromNamespaceAndPath("elden_ashes", "retired"));
        owner.setData(ModAttachments.KNOWN_ASH_HISTORY.get(), new KnownAshHistoryData(history));
        host.tick(20);
        assertFalse(done("all_ashes_held"));
        owner.getInventory().add(SpiritAshItem.createStack(AshRegistry.VEX));
        host.tick(20);
        assertTrue(done("all_ashes_held"));
    }

    @Test
    void tuningSwapGrantsAshSwapped() {
        owner.getInventory().add(SpiritAshItem.createStack(AshRegistry.VEX));
        PacketDistributor.sendToServer(new SelectAshPayload(AshRegistry.VEX));
        assertTrue(done("ash_swapped"));
    }

    @Test
    void drownedSquadAllHoldingTridentsAndARavagerSummonGrantTheirAdvancements() {
        // The level's random is replaced with TestHost.rolling(0.95f) before ringing, so the
        // drowned summon's rolls are fixed for the squad check.
        owner.level().random = TestHost.rolling(0.95f);
        SpiritcallingBellItem.setSocketedAshId(owner.getMainHandItem(), AshRegistry.DROWNED);
        ring(owner);
        assertTrue(done("drowned_trident_squad"));
        // A drowned summon does not grant entity_summoned; a second player's ravager summon grants
        // it to that player.
        assertFalse(done("entity_summoned"));
        ServerPlayer other = host.joinWithBell("Other");
        SpiritcallingBellItem.setSocketedAshId(other.getMainHandItem(), AshRegistry.RAVAGER);
        ring(other);
        assertTrue(other.getAdvancements().isDone(ResourceLocation.fromNamespaceAndPath("elden_ashes", "entity_summoned")));
    }
}
