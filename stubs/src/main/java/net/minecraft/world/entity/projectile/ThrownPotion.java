// Stand-in for Minecraft's ThrownPotion.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Defines no hit or splash handling, unlike Minecraft's thrown potion.
 */
public class ThrownPotion extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private Entity owner;
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) { super(type, level); }
    public void setItem(ItemStack item) { this.item = item; }
    public ItemStack getItem() { return item; }
    public void setOwner(Entity owner) { this.owner = owner; }
    public Entity getOwner() { return owner; }
}
