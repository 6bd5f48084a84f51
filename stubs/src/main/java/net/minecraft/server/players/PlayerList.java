// Stand-in for Minecraft's PlayerList: players joining and leaving the server.
package net.minecraft.server.players;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import java.util.*;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    public List<ServerPlayer> getPlayers() { return players; }
    public ServerPlayer getPlayer(UUID uuid) { return players.stream().filter(player -> player.getUUID().equals(uuid)).findFirst().orElse(null); }
    /** The first player to join is the integrated client's own player. */
    public void placeNewPlayer(ServerPlayer player) {
        // No PlayerLoggedInEvent is posted here, though NeoForge posts one when Minecraft places a
        // new player.
        players.add(player);
        player.serverLevel().addFreshEntity(player);
        if (Minecraft.getInstance().player == null) Minecraft.getInstance().player = player;
    }
    public void remove(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.serverLevel().removeEntity(player);
        if (Minecraft.getInstance().player == player) Minecraft.getInstance().player = null;
    }
}
