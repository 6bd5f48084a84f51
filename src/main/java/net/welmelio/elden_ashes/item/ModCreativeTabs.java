/*
 * Registers the mod's single creative tab, with a spiritcalling bell as its icon, listing the
 * bell, the spirit-tuning bonfire and one spirit ash stack per id from AshRegistry. As with any
 * DeferredRegister, the tab exists only once CREATIVE_MODE_TABS is attached to the mod event bus.
 */
package net.welmelio.elden_ashes.item;

import java.util.Comparator;

import net.welmelio.elden_ashes.ash.AshRegistry;
import net.welmelio.elden_ashes.block.ModBlocks;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(BuiltInRegistries.CREATIVE_MODE_TAB, "elden_ashes");

    /**
     * displayItems is evaluated when the tab's contents are built, not at registration, so the ash
     * list reflects whatever AshRegistry.allIds returns at that time.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ELDEN_ASHES_TAB = CREATIVE_MODE_TABS.register("main", () ->
            CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.elden_ashes.main"))
                    .icon(() -> new ItemStack(ModItems.SPIRITCALLING_BELL.get()))
                    .displayItems((params, output) -> {
                        output.accept(ModItems.SPIRITCALLING_BELL.get());
                        // Accepting the block resolves to its item, so this relies on the
                        // bonfire's BlockItem being registered in ModItems.
                        output.accept(ModBlocks.SPIRIT_TUNING_BONFIRE.get());
                        // One stack per registered ash, sorted for stable display order.
                        AshRegistry.allIds().stream()
                                .sorted(Comparator.comparing(ResourceLocation::toString))
                                .forEach(id -> output.accept(SpiritAshItem.createStack(id)));
                    })
                    .build()
    );
}
