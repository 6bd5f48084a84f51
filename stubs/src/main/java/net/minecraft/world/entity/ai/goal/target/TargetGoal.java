// Stand-in for Minecraft's TargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    public TargetGoal(Mob mob, boolean mustSee) { this.mob = mob; this.mustSee = mustSee; }
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        // Unlike Minecraft, follow range and the mustSee sight check are not applied.
        return target != null && mob.canAttack(target) && !mob.isAlliedTo(target);
    }
    public void stop() { mob.setTarget(null); }
    protected boolean canAttack(LivingEntity target, TargetingConditions conditions) { return target != null && conditions.test(mob, target); }
}
