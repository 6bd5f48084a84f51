/*
 * One JUnit test that loads the mod through a fresh host and checks, registry by registry, the
 * exact set of ids the mod added. It then checks both network payload types, the screen bound to
 * the menu and the config screen extension. The sets are exact, so adding or removing any entry
 * fails the test until its expected set changes.
 */
package net.welmelio.elden_ashes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.welmelio.elden_ashes.menu.ModMenuTypes;
import net.welmelio.elden_ashes.network.SelectAshPayload;
import net.welmelio.elden_ashes.network.SpiritVisualSyncPayload;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void loaderFillsEveryRegisterAndWiresNetworkAndClient() {
        // Building the host loads the mod; every check below reads what that load left behind.
        new TestHost();
        assertEquals(Set.of("spirit_tuning_bonfire"), TestHost.modIds(BuiltInRegistries.BLOCK));
        // spirit_tuning_bonfire appears in both the block and the item registry.
        assertEquals(Set.of("spiritcalling_bell", "spirit_ash", "spirit_tuning_bonfire"), TestHost.modIds(BuiltInRegistries.ITEM));
        assertEquals(Set.of("socketed_ash", "ash_id"), TestHost.modIds(BuiltInRegistries.DATA_COMPONENT_TYPE));
        assertEquals(Set.of("main"), TestHost.modIds(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertEquals(Set.of("spirit_tuning"), TestHost.modIds(BuiltInRegistries.MENU));
        assertEquals(Set.of("spirit_summon", "bell_cooldown", "pending_recall", "spirit_kill_count", "known_ash_history"),
                TestHost.modIds(NeoForgeRegistries.ATTACHMENT_TYPES));
        assertEquals(Set.of("ash_loot"), TestHost.modIds(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS));
        // Seven trigger ids, including the summon-kill and threshold-style criteria that the
        // advancement tests rely on.
        assertEquals(Set.of("summon_killed_entity", "ash_swapped", "drowned_trident_squad", "all_ashes_held", "kill_streak",
                "distinct_ash_count", "entity_summoned"), TestHost.modIds(BuiltInRegistries.TRIGGER_TYPES));

        assertNotNull(PayloadRegistrar.get(SelectAshPayload.TYPE));
        assertNotNull(PayloadRegistrar.get(SpiritVisualSyncPayload.TYPE));
        // A non-null constructor means a client screen is bound to the spirit_tuning menu type.
        assertNotNull(MenuScreens.getConstructor(ModMenuTypes.SPIRIT_TUNING.get()));
        assertTrue(ModList.get().getModContainerById("elden_ashes").orElseThrow().getCustomExtension(IConfigScreenFactory.class).isPresent());
    }
}
