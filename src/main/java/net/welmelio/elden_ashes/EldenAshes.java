/*
 * Mod entry point: at construction it hooks eight deferred registers onto the mod event bus. These
 * cover blocks, items, data components, creative tabs, menus, attachments, loot modifier
 * serializers and advancement triggers, and their entries are created only after this has run.
 */
package net.welmelio.elden_ashes;

import net.welmelio.elden_ashes.advancement.SpiritTriggers;
import net.welmelio.elden_ashes.attachment.ModAttachments;
import net.welmelio.elden_ashes.block.ModBlocks;
import net.welmelio.elden_ashes.item.ModCreativeTabs;
import net.welmelio.elden_ashes.item.ModDataComponents;
import net.welmelio.elden_ashes.item.ModItems;
import net.welmelio.elden_ashes.loot.ModLootModifiers;
import net.welmelio.elden_ashes.menu.ModMenuTypes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * The id here must match the "elden_ashes" namespace that the deferred registers create their
 * entries under.
 */
@Mod("elden_ashes")
public class EldenAshes {
    /**
     * NeoForge constructs this entry point with the mod event bus; each register fills its
     * registry when RegisterEvent fires there.
     */
    public EldenAshes(IEventBus modEventBus) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModDataComponents.DATA_COMPONENT_TYPES.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModMenuTypes.MENU_TYPES.register(modEventBus);
        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);
        ModLootModifiers.LOOT_MODIFIER_SERIALIZERS.register(modEventBus);
        // A register left off the bus never fills, so the trigger ids named in advancement JSON
        // would not resolve.
        SpiritTriggers.TRIGGER_TYPES.register(modEventBus);
    }
}
