/*
 * Implements one item type that stands for every spirit ash, told apart by the ASH_ID data
 * component on the stack. createStack writes that id plus custom model data from the matching
 * AshDefinition, getName turns the id into a per-ash translation key, and appendHoverText shows
 * the definition's duration and cooldown in seconds. A stack with no id falls back to the default
 * item name and shows no stats.
 */
package net.welmelio.elden_ashes.item;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.welmelio.elden_ashes.ash.AshDefinition;
import net.welmelio.elden_ashes.ash.AshRegistry;
import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomModelData;

public class SpiritAshItem extends Item {
    public SpiritAshItem(Properties properties) {
        super(properties);
    }

    @Nullable
    public static ResourceLocation getAshId(ItemStack stack) {
        return stack.get(ModDataComponents.ASH_ID.get());
    }

    /** Item name taken from the ash's {@code ash.<ns>.<path>} lang key. */
    @Override
    public Component getName(ItemStack stack) {
        ResourceLocation id = getAshId(stack);
        if(id == null) {
            return super.getName(stack);
        }
        // For the id elden_ashes:wolves the key is ash.elden_ashes.wolves.
        return Component.translatable("ash." + id.getNamespace() + "." + id.getPath());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        ResourceLocation id = getAshId(stack);
        if(id == null) {
            return;
        }
        // An id that is set but has no registered definition adds no tooltip lines.
        Optional<AshDefinition> ash = AshRegistry.get(id);
        ash.ifPresent(def -> {
            // Ticks to whole seconds at 20 ticks per second, truncated: 610 ticks shows as 30.
            tooltip.add(Component.translatable("tooltip.elden_ashes.duration", def.durationTicks() / 20)
                    .withStyle(ChatFormatting.GRAY));
            tooltip.add(Component.translatable("tooltip.elden_ashes.cooldown", def.cooldownTicks() / 20)
                    .withStyle(ChatFormatting.DARK_PURPLE));
        });
    }

    /** Creates a spirit ash stack bound to the given ash definition (model + display). */
    public static ItemStack createStack(ResourceLocation ashId) {
        ItemStack stack = new ItemStack(ModItems.SPIRIT_ASH.get());
        stack.set(ModDataComponents.ASH_ID.get(), ashId);
        // If the id is unknown, the stack still gets ASH_ID but keeps the default model.
        AshRegistry.get(ashId).ifPresent(def ->
                stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(def.customModelData())));
        return stack;
    }
}
