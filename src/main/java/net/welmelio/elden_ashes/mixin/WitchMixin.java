/*
 * Changes the ItemStack that performRangedAttack hands to ThrownPotion.setItem, but only for
 * witches carrying the SPIRIT_SUMMON attachment. The owner id stored in that attachment, together
 * with the target's tags and class, chooses one of three fixed pools. pick then draws a uniform
 * random entry from the chosen pool using the witch's own random source.
 */
package net.welmelio.elden_ashes.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;
import java.util.UUID;

import net.welmelio.elden_ashes.attachment.ModAttachments;
import net.minecraft.core.Holder;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Replaces the potion a spirit-summoned Witch throws in {@code performRangedAttack}:
 * support potions at its owner, undead-effective ones at undead targets and
 * offensive ones at raiders. Other targets keep the vanilla choice.
 */
@Mixin(Witch.class)
public abstract class WitchMixin {

    /**
     * Healing is here because instant health damages undead mobs, even though the same potion also
     * serves as support for the owner.
     */
    private static final List<Holder<Potion>> UNDEAD_EFFECTIVE =
            List.of(Potions.HEALING, Potions.SLOWNESS);
    private static final List<Holder<Potion>> STANDARD_OFFENSE =
            List.of(Potions.POISON, Potions.HARMING, Potions.SLOWNESS);
    private static final List<Holder<Potion>> OWNER_SUPPORT =
            List.of(Potions.REGENERATION, Potions.HEALING);

    /**
     * index 0 is setItem's only argument, so the stack returned here is what the thrown potion
     * carries.
     */
    @ModifyArg(method = "performRangedAttack",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/projectile/ThrownPotion;setItem(Lnet/minecraft/world/item/ItemStack;)V"),
            index = 0)
    private ItemStack eldenAshes$retargetPotion(ItemStack original,
                                                @Local(argsOnly = true) LivingEntity target) {
        Witch self = (Witch) (Object) this;
        // Witches without the attachment keep the vanilla potion untouched.
        if (!self.hasData(ModAttachments.SPIRIT_SUMMON.get())) return original;

        UUID ownerId = self.getData(ModAttachments.SPIRIT_SUMMON.get()).ownerId();

        // The checks run in order, so the owner is matched first. An undead raider gets the undead
        // pool because the undead check comes before the Raider check.
        if (target.getUUID().equals(ownerId)) {
            return PotionContents.createItemStack(Items.SPLASH_POTION, pick(OWNER_SUPPORT, self));
        }
        if (target.getType().is(EntityTypeTags.UNDEAD)) {
            return PotionContents.createItemStack(Items.SPLASH_POTION, pick(UNDEAD_EFFECTIVE, self));
        }
        if (target instanceof Raider) {
            return PotionContents.createItemStack(Items.SPLASH_POTION, pick(STANDARD_OFFENSE, self));
        }
        // Any other target, such as a mob that is neither undead nor a raider, keeps the vanilla
        // choice.
        return original;
    }

    private static Holder<Potion> pick(List<Holder<Potion>> pool, Witch witch) {
        // nextInt(size) returns a value from 0 to size-1. With OWNER_SUPPORT, 0 picks regeneration
        // and 1 picks healing. Every pool has at least two entries, so nextInt never receives
        // zero.
        return pool.get(witch.getRandom().nextInt(pool.size()));
    }
}
