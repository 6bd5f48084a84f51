// Stand-in for Minecraft's Scoreboard: teams by name and each member's team.
package net.minecraft.world.scores;

import java.util.*;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();
    public PlayerTeam getPlayerTeam(String name) { return teams.get(name); }
    public PlayerTeam addPlayerTeam(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        PlayerTeam team = new PlayerTeam(name);
        teams.put(name, team);
        return team;
    }
    public void removePlayerTeam(PlayerTeam team) { team.getPlayers().forEach(teamsByPlayer::remove); teams.remove(team.getName()); }
    public boolean addPlayerToTeam(String member, PlayerTeam team) {
        PlayerTeam previous = teamsByPlayer.put(member, team);
        if (previous != null) previous.getPlayers().remove(member);
        team.getPlayers().add(member);
        // Always returns true and sends no change notices; Minecraft returns whether the name was
        // newly added.
        return true;
    }
    public PlayerTeam getPlayersTeam(String member) { return teamsByPlayer.get(member); }
}
