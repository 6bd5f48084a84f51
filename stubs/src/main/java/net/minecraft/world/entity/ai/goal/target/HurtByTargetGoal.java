// Stand-in for Minecraft's HurtByTargetGoal: targets whoever last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

import java.util.EnumSet;

public class HurtByTargetGoal extends TargetGoal {
    private int timestamp;
    /**
     * toIgnoreDamage is ignored here; Minecraft skips attackers of those classes.
     */
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) { super(mob, true); setFlags(EnumSet.of(Flag.TARGET)); }
    public boolean canUse() {
        LivingEntity attacker = mob.getLastHurtByMob();
        return mob.getLastHurtByMobTimestamp() != timestamp && canAttack(attacker, TargetingConditions.DEFAULT);
    }
    public void start() { mob.setTarget(mob.getLastHurtByMob()); timestamp = mob.getLastHurtByMobTimestamp(); }
}
