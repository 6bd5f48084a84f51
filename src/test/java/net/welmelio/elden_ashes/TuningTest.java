/*
 * Tests the tuning bonfire and the SelectAshPayload requests it sends. A bonfire use opens
 * SpiritTuningScreen with the distinct ashes the player holds. Choosing one swaps it into the held
 * bell, returns the old ash to the inventory, or drops it when the inventory is full. Requests
 * that have nothing to swap change nothing. Screens are read back through
 * Minecraft.getInstance().screen, and drawing through a GuiGraphics that records strings and
 * fills.
 */
package net.welmelio.elden_ashes;

import static net.welmelio.elden_ashes.TestHost.spirits;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.welmelio.elden_ashes.ash.AshRegistry;
import net.welmelio.elden_ashes.block.ModBlocks;
import net.welmelio.elden_ashes.client.SpiritTuningScreen;
import net.welmelio.elden_ashes.item.SpiritAshItem;
import net.welmelio.elden_ashes.item.SpiritcallingBellItem;
import net.welmelio.elden_ashes.network.SelectAshPayload;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class TuningTest {
    /**
     * Each test starts a new host with a player holding the bell; as the first test's assertions
     * show, its socketed ash starts as WOLVES.
     */
    private final TestHost host = new TestHost();
    private final ServerPlayer player = host.joinWithBell("Tuner");

    /**
     * Adds one ash stack per argument and places a bonfire at (0, 0, 3). It then uses the held
     * bell on that block, asserts the action was consumed, and returns the screen that opened; the
     * cast fails if another screen was opened.
     */
    private SpiritTuningScreen useBonfire(ResourceLocation... ashes) {
        for (ResourceLocation ash : ashes) player.getInventory().add(SpiritAshItem.createStack(ash));
        BlockPos pos = new BlockPos(0, 0, 3);
        player.level().setBlockAndUpdate(pos, ModBlocks.SPIRIT_TUNING_BONFIRE.get().defaultBlockState());
        assertTrue(ServerPlayerGameMode.useItemOn(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(pos)).consumesAction());
        return (SpiritTuningScreen) Minecraft.getInstance().screen;
    }

    /**
     * Renders once with a fresh GuiGraphics and returns every string it drew, in order.
     */
    private List<String> drawn(SpiritTuningScreen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        return graphics.strings;
    }

    /**
     * Maps each inventory stack to its ash id and drops stacks that give null, so the bell and
     * empty slots vanish from the result.
     */
    private List<ResourceLocation> inventoryAshes() {
        return player.getInventory().items.stream().map(SpiritAshItem::getAshId).filter(id -> id != null).toList();
    }

    @Test
    void bonfireOpensTuningScreenAndAClickSwapsTheAsh() {
        // The two ZOMBIES stacks show as one entry, and the list is not in pickup order: BLAZES
        // comes first although ZOMBIES was added first. Opening the screen summons nothing and
        // uses a menu separate from the player's containerMenu.
        SpiritTuningScreen screen = useBonfire(AshRegistry.ZOMBIES, AshRegistry.BLAZES, AshRegistry.ZOMBIES);
        assertTrue(spirits(player).isEmpty());
        assertEquals(List.of(AshRegistry.BLAZES, AshRegistry.ZOMBIES), screen.getMenu().getAvailableAshes());
        assertEquals(AshRegistry.WOLVES, screen.getMenu().getCurrentlySocketed());
        assertNotSame(player.containerMenu, screen.getMenu());
        assertTrue(drawn(screen).containsAll(List.of("Spirit Tuning", "Tuned ash:", "Wolves Ashes")));
        List<AbstractWidget> buttons = screen.children();
        assertEquals(List.of("Blazes Ashes", "Zombies Ashes"), buttons.stream().map(b -> b.getMessage().getString()).toList());

        AbstractWidget zombies = buttons.get(1);
        // The click lands one pixel inside the Zombies button. It closes the screen, sockets
        // ZOMBIES, spends one of the two zombie ashes and returns WOLVES to the inventory.
        screen.mouseClicked(zombies.getX() + 1, zombies.getY() + 1, 0);
        assertNull(Minecraft.getInstance().screen);
        assertEquals(AshRegistry.ZOMBIES, SpiritcallingBellItem.getSocketedAshId(player.getMainHandItem()));
        assertEquals(List.of(AshRegistry.BLAZES, AshRegistry.ZOMBIES, AshRegistry.WOLVES), inventoryAshes());
        assertEquals("Bell tuned to zombies", TestHost.lastMessage(player));
    }

    @Test
    void requestsWithoutBellForTheSocketedAshOrAnAshNotHeldChangeNothing() {
        player.getInventory().add(SpiritAshItem.createStack(AshRegistry.BLAZES));
        // Each request has nothing to swap: WOLVES is already socketed, VEX is not held, and by
        // the third request the main hand is empty. The bell and inventory stay as they were, and
        // no message is sent.
        PacketDistributor.sendToServer(new SelectAshPayload(AshRegistry.WOLVES));
        PacketDistributor.sendToServer(new SelectAshPayload(AshRegistry.VEX));
        ItemStack bell = player.getMainHandItem();
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        PacketDistributor.sendToServer(new SelectAshPayload(AshRegistry.BLAZES));
        assertEquals(AshRegistry.WOLVES, SpiritcallingBellItem.getSocketedAshId(bell));
        assertEquals(List.of(AshRegistry.BLAZES), inventoryAshes());
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void emptyListShowsNoKnownAshesAndAnUnsocketedBellNothingLoaded() {
        // With no ash socketed and none held, the screen has no buttons and draws both placeholder
        // texts.
        SpiritcallingBellItem.clearSocketedAshId(player.getMainHandItem());
        SpiritTuningScreen screen = useBonfire();
        assertTrue(screen.children().isEmpty());
        assertTrue(drawn(screen).containsAll(List.of("Nothing loaded", "No known ashes")));
    }

    @Test
    void oldAshIsDroppedWhenTheInventoryIsFull() {
        useBonfire(AshRegistry.SKELETONS);
        // Adds VEX stacks until add reports failure, leaving no room for the returned ash.
        while (player.getInventory().add(SpiritAshItem.createStack(AshRegistry.VEX))) {
        }
        // The swap still goes through, but WOLVES cannot fit back into the inventory, so it is
        // dropped, and the SKELETONS ash is taken from the inventory.
        PacketDistributor.sendToServer(new SelectAshPayload(AshRegistry.SKELETONS));
        assertEquals(AshRegistry.SKELETONS, SpiritcallingBellItem.getSocketedAshId(player.getMainHandItem()));
        assertEquals(List.of(AshRegistry.WOLVES), player.dropped.stream().map(SpiritAshItem::getAshId).toList());
        assertTrue(!inventoryAshes().contains(AshRegistry.SKELETONS));
    }

    @Test
    void sixRowsShowAndTheWheelScrollsTheRest() {
        // Eight ashes make eight buttons, but only the first six are visible.
        SpiritTuningScreen screen = useBonfire(AshRegistry.BLAZES, AshRegistry.BOGGED, AshRegistry.BREEZES, AshRegistry.CREEPER,
                AshRegistry.DROWNED, AshRegistry.ENDERMAN, AshRegistry.HUSKS, AshRegistry.VEX);
        List<AbstractWidget> buttons = screen.children();
        assertEquals(List.of(true, true, true, true, true, true, false, false), buttons.stream().map(b -> b.visible).toList());
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        // One render of this screen records exactly three fills.
        assertEquals(3, graphics.fills.size());
        // Each notch scrolls down by a negative delta. After three the last six are shown, the
        // furthest the list can go with 8 ashes and 6 rows.
        screen.mouseScrolled(0, 0, 0, -1);
        screen.mouseScrolled(0, 0, 0, -1);
        screen.mouseScrolled(0, 0, 0, -1);
        assertEquals(List.of(false, false, true, true, true, true, true, true), buttons.stream().map(b -> b.visible).toList());
    }
}
