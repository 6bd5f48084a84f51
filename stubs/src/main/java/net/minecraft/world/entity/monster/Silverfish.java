// Stand-in for Minecraft's Silverfish: starts with its merge-with-stone goal.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public class Silverfish extends Monster {
    public Silverfish(EntityType<? extends Silverfish> type, Level level) { super(type, level); }
    protected void registerGoals() { super.registerGoals(); goalSelector.addGoal(5, new SilverfishMergeWithStoneGoal()); }
    /** Hiding inside stone needs infested blocks, which the stand-in's world does not hold, so it never starts. */
    static class SilverfishMergeWithStoneGoal extends Goal {
        public boolean canUse() { return false; }
    }
}
