package net.welmelio.elden_ashes;

import java.util.Set;
import java.util.stream.Collectors;

import net.welmelio.elden_ashes.item.ModItems;
import net.minecraft.core.Registry;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;

/**
 * Boots the mod through the stand-in loader, as the host does, and sets up a server with players.
 */
public final class TestHost {
    public final MinecraftServer server;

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

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    public static Set<String> modIds(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("elden_ashes"))
                .map(id -> id.getPath()).collect(Collectors.toSet());
    }
}
