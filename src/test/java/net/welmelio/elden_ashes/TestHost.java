/*
 * Helpers shared by the test classes: booting a server, joining players with or without a bell,
 * ringing it, reading messages, finding an owner's spirits, advancing ticks, and listing the mod's
 * registry entries. State lives in the one server per host.
 */
package net.welmelio.elden_ashes;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.welmelio.elden_ashes.attachment.ModAttachments;
import net.welmelio.elden_ashes.item.ModItems;
import net.minecraft.core.Registry;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;

/**
 * Boots the mod through the stand-in loader, as the host does, and sets up a server with players.
 */
public final class TestHost {
    public final MinecraftServer server;

    /**
     * The mod is loaded before the server is built, so it is booted before the server and its
     * overworld exist.
     */
    public TestHost() {
        ModLoader.load();
        server = new MinecraftServer();
    }

    public ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), name);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    public ServerPlayer joinWithBell(String name) {
        ServerPlayer player = join(name);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SPIRITCALLING_BELL.get()));
        return player;
    }

    public static InteractionResult ring(ServerPlayer player) {
        // Calls the item's use directly with the main hand, so it rings whatever item is held and
        // returns only the InteractionResult.
        return player.getMainHandItem().getItem().use(player.level(), player, InteractionHand.MAIN_HAND).getResult();
    }

    public static String lastMessage(ServerPlayer player) {
        // Returns the newest message as text; with no messages the index is -1 and List.get
        // throws.
        return player.messages.get(player.messages.size() - 1).getString();
    }

    /** The owner's living spirits in their level. */
    public static List<Mob> spirits(ServerPlayer owner) {
        // Searches only the owner's own level. It keeps alive mobs carrying the spirit attachment
        // whose stored owner UUID equals the owner's, so dead spirits and other owners' spirits
        // drop out.
        return owner.serverLevel().getAllEntities().stream()
                .filter(entity -> entity instanceof Mob mob && mob.isAlive() && mob.hasData(ModAttachments.SPIRIT_SUMMON.get())
                        && mob.getData(ModAttachments.SPIRIT_SUMMON.get()).ownerId().equals(owner.getUUID()))
                .map(entity -> (Mob) entity).toList();
    }

    /** A random that always rolls the given float and 0 for ints. */
    public static RandomSource rolling(float roll) {
        // nextInt ignores its bound and always gives 0, so a roll over any range picks the lowest
        // value.
        return new RandomSource() {
            public int nextInt(int bound) {
                return 0;
            }

            public float nextFloat() {
                return roll;
            }
        };
    }

    public void tick(int ticks) {
        // Ticks the whole server once per count, so host.tick(60) is sixty full server ticks.
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    public static Set<String> modIds(Registry<?> registry) {
        // Returns only the paths of ids in the elden_ashes namespace, as a set without order or
        // duplicates.
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("elden_ashes"))
                .map(id -> id.getPath()).collect(Collectors.toSet());
    }
}
