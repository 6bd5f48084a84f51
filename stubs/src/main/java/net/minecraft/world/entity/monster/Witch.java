// Stand-in for Minecraft's Witch.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.Level;

public class Witch extends Raider {
    private boolean drinkingPotion;
    public Witch(EntityType<? extends Witch> type, Level level) { super(type, level); }
    public boolean isDrinkingPotion() { return drinkingPotion; }
    /**
     * The potion gets no throw velocity, and this stub lacks Minecraft's choices of regeneration,
     * slowness, poison and weakness.
     */
    public void performRangedAttack(LivingEntity target, float velocity) {
        if (drinkingPotion) return;
        ThrownPotion potion = new ThrownPotion(EntityType.POTION, level());
        potion.setOwner(this);
        potion.setPos(getX(), getY() + 1.5, getZ());
        // Raiders get healed; anyone else is harmed.
        potion.setItem(PotionContents.createItemStack(Items.SPLASH_POTION, target instanceof Raider ? Potions.HEALING : Potions.HARMING));
        ((net.minecraft.server.level.ServerLevel) level()).addFreshEntity(potion);
    }
}
