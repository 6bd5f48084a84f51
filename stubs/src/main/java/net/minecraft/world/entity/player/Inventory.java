// Stand-in for Minecraft's Inventory: 36 main slots, armour and offhand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    public int selected;
    public final Player player;
    public Inventory(Player player) { this.player = player; }
    public ItemStack getSelected() { return items.get(selected); }
    /** Puts the stack into the first empty main slot; false when there is none. */
    public boolean add(ItemStack stack) {
        // Unlike Minecraft, it never merges into matching stacks or splits by the maximum stack
        // size.
        for (int slot = 0; slot < items.size() && !stack.isEmpty(); slot++) {
            if (!items.get(slot).isEmpty()) continue;
            items.set(slot, stack.copy());
            stack.setCount(0);
            return true;
        }
        return false;
    }
    public ItemStack removeItem(int slot, int count) {
        ItemStack taken = items.get(slot).split(count);
        if (items.get(slot).isEmpty()) items.set(slot, ItemStack.EMPTY);
        return taken;
    }
}
