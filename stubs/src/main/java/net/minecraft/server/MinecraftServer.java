// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.*;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import java.util.*;

public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final PlayerList playerList = new PlayerList();
    private final Scoreboard scoreboard = new Scoreboard();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    /** A new integrated server starts a fresh client session. */
    public MinecraftServer() {
        levels.add(new ServerLevel(this));
        Minecraft.getInstance().player = null;
        Minecraft.getInstance().setScreen(null);
        ServerLifecycleHooks.setCurrentServer(this);
    }
    public ServerLevel overworld() { return levels.get(0); }
    public PlayerList getPlayerList() { return playerList; }
    public Scoreboard getScoreboard() { return scoreboard; }
    public ServerAdvancementManager getAdvancements() { return advancements; }
    /**
     * Only Post events are fired here, whereas NeoForge also posts the matching Pre events before
     * each tick.
     */
    public void tickServer() {
        for (ServerLevel level : levels) {
            level.tick();
            NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(level));
        }
        for (ServerPlayer player : new ArrayList<>(playerList.getPlayers())) {
            player.tick();
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
    }
}
