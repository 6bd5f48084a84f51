/*
 * Registers the mod's two custom payloads on the mod event bus and handles the client's request to
 * change the Ash socketed in a Spiritcalling Bell. The select handler runs its work on the server
 * thread. It finds the bell in the player's hands, takes one matching ash item from the inventory,
 * hands back the previously socketed ash as an item stack, and writes the new id onto the bell.
 * The visual-sync payload goes the other way and is passed straight to ClientSpiritVisuals.
 */
package net.welmelio.elden_ashes.network;

import java.util.Optional;

import net.welmelio.elden_ashes.advancement.SpiritTriggers;
import net.welmelio.elden_ashes.ash.AshInventoryScanner;
import net.welmelio.elden_ashes.client.ClientSpiritVisuals;
import net.welmelio.elden_ashes.item.SpiritAshItem;
import net.welmelio.elden_ashes.item.SpiritcallingBellItem;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "elden_ashes", bus = EventBusSubscriber.Bus.MOD)
public class ModNetworking {

    @SubscribeEvent
    public static void register(final RegisterPayloadHandlersEvent event) {
        // Both payloads are registered under this registrar's version string "1", which client and
        // server compare when they connect.
        final PayloadRegistrar registrar = event.registrar("1");

        // Client → Server: player selects a different Ash
        registrar.playToServer(
                SelectAshPayload.TYPE,
                SelectAshPayload.STREAM_CODEC,
                ModNetworking::handleSelectAsh
        );

        // Server → Client: syncs which entity IDs belong to player-summoned spirits,
        // so ClientSpiritVisuals can mark them for spirit rendering.
        registrar.playToClient(
                SpiritVisualSyncPayload.TYPE,
                SpiritVisualSyncPayload.STREAM_CODEC,
                ClientSpiritVisuals::handle
        );
    }

    private static void handleSelectAsh(SelectAshPayload payload, IPayloadContext context) {
        // enqueueWork runs the body on the main server thread, where it can safely touch the
        // player's inventory and item components.
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;
            InteractionHand hand = SpiritcallingBellItem.findBellHand(player);
            // A player holding no bell has nothing to tune, so the request is dropped silently.
            if (hand == null) return;
            ItemStack bell = player.getItemInHand(hand);

            ResourceLocation requested = payload.ashId();
            ResourceLocation currentSocketed = SpiritcallingBellItem.getSocketedAshId(bell);
            // Picking the ash that is already socketed does nothing, so no item moves and no
            // advancement fires. If the bell is empty, equals(null) is false and the swap goes
            // ahead.
            if (requested.equals(currentSocketed)) return;

            // Scan inventory for a matching ash item
            Optional<Integer> slotOpt = AshInventoryScanner.findAshSlot(player, requested);
            // The inventory check comes before the socket is cleared, so a request for an ash the
            // player doesn't carry leaves the bell untouched.
            if (slotOpt.isEmpty()) return;

            // Swap: return the current socketed ash to the inventory, or drop it if full
            ResourceLocation old = SpiritcallingBellItem.clearSocketedAshId(bell);
            // old is null when the bell had nothing socketed, and then nothing is handed back.
            if (old != null) {
                ItemStack returned =
                        SpiritAshItem.createStack(old);
                // When add reports that the stack did not fit, it is dropped in the world at the
                // player instead of being lost.
                if (!player.getInventory().add(returned)) {
                    player.drop(returned, false);
                }
            }

            // Consume from inventory
            player.getInventory().removeItem(slotOpt.get(), 1);

            // Socket the new ash
            SpiritcallingBellItem.setSocketedAshId(bell, requested);
            // The true flag shows the message on the action bar. Only the id's path, without its
            // namespace, fills the translation argument.
            player.displayClientMessage(Component.translatable("message.elden_ashes.ash_tuned", requested.getPath()), true);

            // Trigger advancement: swapped to a new spirit
            SpiritTriggers.ASH_SWAPPED.get().trigger(player);
        });
    }
}
