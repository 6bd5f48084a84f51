// Stand-in for Minecraft's TargetingConditions.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
    public static final TargetingConditions DEFAULT = new TargetingConditions();
    /**
     * This stub skips Minecraft's line-of-sight check for mob attackers.
     */
    public boolean test(LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.isAlive()) return false;
        return attacker == null || attacker.canAttack(target) && !attacker.isAlliedTo(target);
    }
}
