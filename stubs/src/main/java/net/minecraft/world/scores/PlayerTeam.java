// Stand-in for Minecraft's PlayerTeam.
package net.minecraft.world.scores;

import net.minecraft.ChatFormatting;

import java.util.*;

public class PlayerTeam {
    private final String name;
    private final Set<String> players = new LinkedHashSet<>();
    /**
     * Starts null here; Minecraft's team colour starts as ChatFormatting.RESET.
     */
    private ChatFormatting color;
    private boolean allowFriendlyFire = true;
    PlayerTeam(String name) { this.name = name; }
    public String getName() { return name; }
    public Collection<String> getPlayers() { return players; }
    public void setColor(ChatFormatting color) { this.color = color; }
    public boolean isAllowFriendlyFire() { return allowFriendlyFire; }
    public void setAllowFriendlyFire(boolean allowFriendlyFire) { this.allowFriendlyFire = allowFriendlyFire; }
}
