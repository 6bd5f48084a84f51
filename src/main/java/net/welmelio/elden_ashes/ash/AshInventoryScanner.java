/*
 * Looks through the player's main inventory list for Spirit Ash stacks. It either collects every
 * distinct ash id or finds the first slot that holds a given ash.
 */
package net.welmelio.elden_ashes.ash;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;

import net.welmelio.elden_ashes.item.SpiritAshItem;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Scans player inventories for Spirit Ash items.
 */
public final class AshInventoryScanner {

    private AshInventoryScanner() {
    }

    public static List<ResourceLocation> findKnownAshes(Player player) {
        // The set drops ids repeated across stacks. Sorting by string afterwards gives
        // alphabetical order rather than slot order, so wolves in slot 0 and silverfish in slot 5
        // come back with silverfish first.
        LinkedHashSet<ResourceLocation> found = new LinkedHashSet<>();
        for (ItemStack stack : player.getInventory().items) {
            ResourceLocation ashId = SpiritAshItem.getAshId(stack);
            if (ashId != null) {
                found.add(ashId);
            }
        }
        return found.stream()
                .sorted(Comparator.comparing(ResourceLocation::toString))
                .toList();
    }

    public static Optional<Integer> findAshSlot(Player player, ResourceLocation ashId) {
        NonNullList<ItemStack> items = player.getInventory().items;
        for (int i = 0; i < items.size(); i++) {
            // Calling equals on the given id means stacks with no ash id simply fail to match, so
            // ashId itself must not be null. The lowest matching index wins.
            if (ashId.equals(SpiritAshItem.getAshId(items.get(i)))) {
                return Optional.of(i);
            }
        }
        return Optional.empty();
    }
}
