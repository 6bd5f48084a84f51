// Stand-in for Minecraft's GoalSelector: starts, ticks and stops goals by priority and flags.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
    public void removeGoal(Goal goal) {
        availableGoals.stream().filter(wrapped -> wrapped.getGoal() == goal).forEach(WrappedGoal::stop);
        availableGoals.removeIf(wrapped -> wrapped.getGoal() == goal);
    }
    public Set<WrappedGoal> getAvailableGoals() { return availableGoals; }
    public void tick() {
        for (WrappedGoal goal : availableGoals) {
            if (goal.isRunning() && !goal.canContinueToUse()) goal.stop();
        }
        lockedFlags.values().removeIf(goal -> !goal.isRunning());
        for (WrappedGoal goal : availableGoals) {
            // Minecraft also skips goals holding a disabled flag; this stub has no disabled flags.
            if (goal.isRunning() || !goal.getFlags().stream().allMatch(flag -> !lockedFlags.containsKey(flag)
                    || lockedFlags.get(flag).canBeReplacedBy(goal)) || !goal.canUse()) continue;
            for (Goal.Flag flag : goal.getFlags()) {
                WrappedGoal previous = lockedFlags.put(flag, goal);
                if (previous != null) previous.stop();
            }
            goal.start();
        }
        for (WrappedGoal goal : availableGoals) {
            if (goal.isRunning()) goal.tick();
        }
    }
}
