/*
 * Drives the spiritcalling bell: a stack stores one socketed ash id, and ringing it on the server
 * either summons that ash's spirits or, while the owner still has spirits out, recalls them. The
 * static socket helpers read, write and remove the SOCKETED_ASH component, and findBellHand lets
 * other code locate a held bell. use() works through the summon path in a fixed order: active
 * summons, cooldown, socketed id, registry lookup, then the summon itself, and a cooldown is
 * applied only after at least one mob was summoned. The client side always passes, so all effects
 * and messages come from the server.
 */
package net.welmelio.elden_ashes.item;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.welmelio.elden_ashes.ash.AshDefinition;
import net.welmelio.elden_ashes.ash.AshRegistry;
import net.welmelio.elden_ashes.summon.SpiritBellCooldown;
import net.welmelio.elden_ashes.summon.SpiritRecall;
import net.welmelio.elden_ashes.summon.SpiritSummonManager;
import net.welmelio.elden_ashes.summon.SpiritSummonTicker;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class SpiritcallingBellItem extends Item {
    public SpiritcallingBellItem(Properties properties) {
        super(properties);
    }

    /**
     * @return the hand holding a spiritcalling bell, or null if neither hand holds one
     */
    @Nullable
    public static InteractionHand findBellHand(Player player) {
        // The main hand is checked first, so with a bell in each hand this returns MAIN_HAND.
        if (player.getMainHandItem().getItem() instanceof SpiritcallingBellItem) {
            return InteractionHand.MAIN_HAND;
        }
        if (player.getOffhandItem().getItem() instanceof SpiritcallingBellItem) {
            return InteractionHand.OFF_HAND;
        }
        return null;
    }

    // reads the socketed ash from a bell
    @Nullable
    public static ResourceLocation getSocketedAshId(ItemStack bellStack) {
        return bellStack.get(ModDataComponents.SOCKETED_ASH.get());
    }

    // writes an ash to a bell
    public static void setSocketedAshId(ItemStack bellStack, ResourceLocation ashId) {
        bellStack.set(ModDataComponents.SOCKETED_ASH.get(), ashId);
    }

    // removes the ash from a bell and returns it
    @Nullable
    public static ResourceLocation clearSocketedAshId(ItemStack bellStack) {
        // Reads before removing so the caller gets the old id back; returns null when nothing was
        // socketed.
        ResourceLocation previous = bellStack.get(ModDataComponents.SOCKETED_ASH.get());
        bellStack.remove(ModDataComponents.SOCKETED_ASH.get());
        return previous;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        ResourceLocation id = getSocketedAshId(stack);
        if (id != null) {
            // Builds the same ash.<ns>.<path> key as SpiritAshItem.getName, so the tooltip names
            // the ash the way its item does.
            Component ashName = Component.translatable("ash." + id.getNamespace() + "." + id.getPath());
            tooltip.add(Component.translatable("tooltip.elden_ashes.socketed", ashName)
                    .withStyle(ChatFormatting.LIGHT_PURPLE));
        } else {
            tooltip.add(Component.translatable("tooltip.elden_ashes.unsocketed")
                    .withStyle(ChatFormatting.GRAY));
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            // While spirits are active, ringing recalls them via two-step confirmation.
            if (SpiritSummonTicker.hasActiveSummonsForOwner(serverPlayer.getUUID())) {
                // The first ring sets a pending confirmation and plays a high 1.8 pitch; a second
                // ring while it is still pending dismisses every spirit of this owner, starts the
                // recall cooldown and plays a low 0.6 pitch.
                if (SpiritRecall.isConfirmationPending(serverPlayer)) {
                    SpiritSummonTicker.dismissAllForOwner(serverPlayer.server, serverPlayer.getUUID());
                    SpiritBellCooldown.applyRecallCooldown(serverPlayer);
                    serverPlayer.displayClientMessage(
                            Component.translatable("message.elden_ashes.spirits_recalled"), true);
                    level.playSound(null, player.blockPosition(), SoundEvents.BELL_RESONATE, SoundSource.PLAYERS, 1.0F, 0.6F);
                } else {
                    SpiritRecall.requestConfirmation(serverPlayer);
                    serverPlayer.displayClientMessage(
                            Component.translatable("message.elden_ashes.confirm_recall"), true);
                    level.playSound(null, player.blockPosition(), SoundEvents.BELL_RESONATE, SoundSource.PLAYERS, 1.0F, 1.8F);
                }
                // Both recall branches return before the cooldown check, so recalling works even
                // while the bell is on cooldown.
                return InteractionResultHolder.success(stack);
            }

            if (SpiritBellCooldown.isOnCooldown(serverPlayer)) {
                // Rounds up so a partial second still shows: 45 ticks gives 3, and exactly 40 ticks
                // gives 2.
                long secondsLeft = (SpiritBellCooldown.getRemainingTicks(serverPlayer) + 19L) / 20L;
                serverPlayer.displayClientMessage(
                        Component.translatable("message.elden_ashes.bell_cooldown", secondsLeft),
                        true);
                return InteractionResultHolder.fail(stack);
            }

            // if we have an ash in our spiritcalling bell
            ResourceLocation ashId = getSocketedAshId(stack);
            if (ashId == null) {
                serverPlayer.displayClientMessage(
                        Component.translatable("message.elden_ashes.no_ash_tuned"),
                        true);
                return InteractionResultHolder.fail(stack);
            }
            // then we summon
            Optional<AshDefinition> ash = AshRegistry.get(ashId);
            // An id with no registered definition fails without any message, unlike the
            // empty-socket case above.
            if (ash.isEmpty()) {
                return InteractionResultHolder.fail(stack);
            }
            List<Mob> summoned = SpiritSummonManager.summon(serverPlayer, ash.get().summons(), ash.get().durationTicks());
            // If no mob could be summoned, no cooldown is applied and the player can ring again at
            // once.
            if (summoned.isEmpty()) {
                return InteractionResultHolder.fail(stack);
            }
            // The first value spans the spirits' lifetime plus the cooldown: an ash with 600 ticks
            // of duration and 200 of cooldown passes 800 and 200.
            SpiritBellCooldown.apply(serverPlayer, ash.get().durationTicks() + ash.get().cooldownTicks(), ash.get().cooldownTicks());
            level.playSound(null, player.blockPosition(), SoundEvents.BELL_RESONATE, SoundSource.PLAYERS, 1.0F, 1.4F);
            return InteractionResultHolder.success(stack);
        }

        // Client-side calls, and any non-ServerPlayer on the server, pass without effect.
        return InteractionResultHolder.pass(stack);
    }
}
