/*
 * JUnit tests for what players see of the items: the creative tab's order and stacks, ash and bell
 * tooltips, and the config screen the mod exposes. One host is built when the class loads, so
 * registries are filled before any test reads them. tooltip() turns a stack's tooltip lines into
 * plain strings for comparison.
 */
package net.welmelio.elden_ashes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.Comparator;
import java.util.List;

import net.welmelio.elden_ashes.ash.AshRegistry;
import net.welmelio.elden_ashes.item.ModCreativeTabs;
import net.welmelio.elden_ashes.item.ModItems;
import net.welmelio.elden_ashes.item.SpiritAshItem;
import net.welmelio.elden_ashes.item.SpiritcallingBellItem;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomModelData;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

class ItemsTest {
    static {
        // The instance is discarded; only the loading it does is needed, and it runs once per
        // class rather than once per test.
        new TestHost();
    }

    private static List<String> tooltip(ItemStack stack) {
        // The tooltip is built with the EMPTY context, no player and normal (not advanced) flags.
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void creativeTabShowsBellBonfireThenOneStackPerAshSortedById() {
        List<ItemStack> items = ModCreativeTabs.ELDEN_ASHES_TAB.get().getDisplayItems();
        assertEquals("Elden Ashes", ModCreativeTabs.ELDEN_ASHES_TAB.get().getDisplayName().getString());
        assertEquals(ModItems.SPIRITCALLING_BELL.get(), items.get(0).getItem());
        assertEquals("Spirit Tuning Bonfire", items.get(1).getHoverName().getString());
        List<ItemStack> ashes = items.subList(2, items.size());
        // Sorting by toString compares ids as "namespace:path" text.
        assertEquals(AshRegistry.allIds().stream().sorted(Comparator.comparing(ResourceLocation::toString)).toList(),
                ashes.stream().map(SpiritAshItem::getAshId).toList());
        for (ItemStack ash : ashes) {
            assertEquals(new CustomModelData(AshRegistry.get(SpiritAshItem.getAshId(ash)).orElseThrow().customModelData()),
                    ash.get(DataComponents.CUSTOM_MODEL_DATA));
        }
    }

    @Test
    void spiritAshIsNamedAfterItsAshWithDurationAndCooldownInSeconds() {
        // An Enderman ash shows its ash name first, then duration and cooldown in whole seconds,
        // 70 and 105 here.
        assertEquals(List.of("Enderman Ashes", "Duration: 70 s", "Cooldown: 105 s"), tooltip(SpiritAshItem.createStack(AshRegistry.ENDERMAN)));
    }

    @Test
    void spiritAshWithoutAshIdKeepsItemNameAndAddsNoLines() {
        // Without an ash id, a Spirit Ash stack shows only the item name.
        assertEquals(List.of("Spirit Ash"), tooltip(new ItemStack(ModItems.SPIRIT_ASH.get())));
    }

    @Test
    void newBellSaysWolvesUntilItsSocketIsCleared() {
        ItemStack bell = new ItemStack(ModItems.SPIRITCALLING_BELL.get());
        // A new bell starts socketed with Wolves; once cleared, the socket line reads "No ash
        // socketed".
        assertEquals(List.of("Spiritcalling Bell", "Socketed: Wolves Ashes"), tooltip(bell));
        SpiritcallingBellItem.clearSocketedAshId(bell);
        assertEquals(List.of("Spiritcalling Bell", "No ash socketed"), tooltip(bell));
    }

    @Test
    void configFactoryMakesConfigurationScreenForTheMod() {
        ModContainer mod = ModList.get().getModContainerById("elden_ashes").orElseThrow();
        // The mod's config factory, called with a null parent, must return a ConfigurationScreen
        // with the mod's title.
        Screen screen = mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null);
        assertInstanceOf(ConfigurationScreen.class, screen);
        assertEquals("Elden Ashes Configuration", screen.getTitle().getString());
    }
}
