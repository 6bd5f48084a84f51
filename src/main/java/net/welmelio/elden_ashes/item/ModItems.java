/*
 * Registers the mod's three items under the elden_ashes namespace: the bell, a single spirit ash
 * item whose identity comes from a data component on each stack, and the block item for the
 * spirit-tuning bonfire. Each supplier runs only when the register fires, which is when
 * ModDataComponents and ModBlocks are read.
 */
package net.welmelio.elden_ashes.item;

import net.welmelio.elden_ashes.ash.AshRegistry;
import net.welmelio.elden_ashes.block.ModBlocks;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "elden_ashes");

    /**
     * A new bell already has AshRegistry.WOLVES socketed, so it can summon before any tuning, and
     * stacksTo(1) keeps each socket on its own stack.
     */
    public static final DeferredHolder<Item, SpiritcallingBellItem> SPIRITCALLING_BELL = ITEMS.register("spiritcalling_bell",
            () -> new SpiritcallingBellItem(new Item.Properties()
                    .stacksTo(1)
                    .component(ModDataComponents.SOCKETED_ASH.get(), AshRegistry.WOLVES)
            ));

    public static final DeferredHolder<Item, SpiritAshItem> SPIRIT_ASH = ITEMS.register("spirit_ash",
            () -> new SpiritAshItem(new Item.Properties().stacksTo(1)));

    public static final DeferredHolder<Item, BlockItem> SPIRIT_TUNING_BONFIRE_ITEM =
            ITEMS.register("spirit_tuning_bonfire",
                    () -> new BlockItem(
                            ModBlocks.SPIRIT_TUNING_BONFIRE.get(),
                            new Item.Properties()
                    ));

}
