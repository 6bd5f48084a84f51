// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.*;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final String name;
    public final List<Component> messages = new ArrayList<>();
    public final List<ItemStack> dropped = new ArrayList<>();
    public final List<CustomPacketPayload> receivedPayloads = new ArrayList<>();
    public AbstractContainerMenu containerMenu;
    protected Player(Level level, String name) { super(EntityType.PLAYER, level); this.name = name; }
    public Inventory getInventory() { return inventory; }
    public String getScoreboardName() { return name; }
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
        else inventory.offhand.set(0, stack);
    }
    /**
     * actionBar is ignored, and the message is only recorded in messages rather than shown to the
     * player.
     */
    public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }
    /**
     * Minecraft spawns an item entity in the world; this stub only records a copy in dropped.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) { dropped.add(stack.copy()); stack.setCount(0); }
}
