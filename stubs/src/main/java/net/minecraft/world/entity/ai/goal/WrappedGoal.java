// Stand-in for Minecraft's WrappedGoal: a goal with its priority and running state.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean running;
    public WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    public boolean canBeReplacedBy(WrappedGoal other) { return isInterruptable() && other.priority < priority; }
    public boolean canUse() { return goal.canUse(); }
    public boolean canContinueToUse() { return goal.canContinueToUse(); }
    public boolean isInterruptable() { return goal.isInterruptable(); }
    public void start() {
        if (running) return;
        running = true;
        goal.start();
    }
    public void stop() {
        if (!running) return;
        running = false;
        goal.stop();
    }
    public void tick() { goal.tick(); }
    /**
     * Minecraft forwards setFlags to the wrapped goal, while this stub keeps Goal's own setFlags,
     * whose flags this getter never reads.
     */
    public EnumSet<Flag> getFlags() { return goal.getFlags(); }
    public boolean isRunning() { return running; }
    public int getPriority() { return priority; }
    public Goal getGoal() { return goal; }
}
