/*
 * A container menu with no slots that carries two things to both sides: a list of ash ids and the
 * id currently socketed in the bell. On the server, open finds the hand holding a spiritcalling
 * bell, reads that bell's socketed ash, collects the ashes found for the player, and opens the
 * menu. The server-side menu is built directly, while the client rebuilds the same data through
 * the buffer constructor, which reads exactly what writeAshList wrote, in the same order.
 */
package net.welmelio.elden_ashes.menu;

import java.util.List;

import javax.annotation.Nullable;

import net.welmelio.elden_ashes.ash.AshInventoryScanner;
import net.welmelio.elden_ashes.item.SpiritcallingBellItem;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class SpiritTuningMenu extends AbstractContainerMenu {
    /**
     * Stored as given, without copying, and returned unchanged by getAvailableAshes.
     */
    private final List<ResourceLocation> availableAshes;
    /**
     * Null is allowed and travels over the network as a false flag with no id after it.
     */
    @Nullable
    private final ResourceLocation currentlySocketed;

    public SpiritTuningMenu(int containerId, List<ResourceLocation> availableAshes,
                            @Nullable ResourceLocation currentlySocketed) {
        super(ModMenuTypes.SPIRIT_TUNING.get(), containerId);
        this.availableAshes = availableAshes;
        this.currentlySocketed = currentlySocketed;
    }

    public List<ResourceLocation> getAvailableAshes() {
        return this.availableAshes;
    }

    @Nullable
    public ResourceLocation getCurrentlySocketed() {
        return this.currentlySocketed;
    }

    public static void open(ServerPlayer player) {
        // Only opens while the player is holding a bell; an empty ash list still opens the menu.
        InteractionHand bellHand = SpiritcallingBellItem.findBellHand(player);
        if (bellHand == null) return;

        ItemStack bellStack = player.getItemInHand(bellHand);
        ResourceLocation currentId = SpiritcallingBellItem.getSocketedAshId(bellStack);
        List<ResourceLocation> ashes = AshInventoryScanner.findKnownAshes(player);

        // openMenu builds the server menu from the lambda and sends the bytes written by
        // writeAshList to the client. The client passes them to the buffer constructor, so both
        // sides end up with the same list and current id.
        player.openMenu(
                new SimpleMenuProvider(
                        (id, inv, p) -> new SpiritTuningMenu(id, ashes, currentId),
                        Component.translatable("menu.elden_ashes.spirit_tuning")
                ),
                buf -> writeAshList(buf, ashes, currentId)
        );
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // The menu has no slots, so shift-clicking has nothing to move, and returning EMPTY ends
        // the transfer.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    // ── Buffer codec ──────────────────────────────────────────────────────────

    private static void writeAshList(RegistryFriendlyByteBuf buf,
                                     List<ResourceLocation> ashes,
                                     @Nullable ResourceLocation current) {
        // The ids go out as a length-prefixed collection, which readAshList reads back with
        // readList.
        buf.writeCollection(ashes, (b, id) -> ResourceLocation.STREAM_CODEC.encode(b, id));
        // A presence flag comes before the optional id: a socketed ash writes true followed by the
        // id, while none writes only false.
        buf.writeBoolean(current != null);
        if (current != null) ResourceLocation.STREAM_CODEC.encode(buf, current);
    }

    private static List<ResourceLocation> readAshList(RegistryFriendlyByteBuf buf) {
        return buf.readList(ResourceLocation.STREAM_CODEC);
    }

    @Nullable
    private static ResourceLocation readCurrent(RegistryFriendlyByteBuf buf) {
        // Follows the same flag-then-id layout and returns null when the flag is false.
        return buf.readBoolean() ? ResourceLocation.STREAM_CODEC.decode(buf) : null;
    }

    // ── Factory constructor reading the data written by writeAshList ──────────

    public SpiritTuningMenu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so readAshList consumes the list before
        // readCurrent reads the flag, matching the write order.
        this(id, readAshList(buf), readCurrent(buf));
    }
}
