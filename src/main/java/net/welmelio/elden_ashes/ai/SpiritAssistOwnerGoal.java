/*
 * Makes this mob attack whatever its owner last hit. canUse reads the owner's last victim and the
 * tick of that hit. start sets that victim as the target and stores the tick, so each hit by the
 * owner can start the goal at most once.
 */
package net.welmelio.elden_ashes.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/**
 * Target goal: attacks anything that was recently hit by its owner.
 */
public class SpiritAssistOwnerGoal extends TargetGoal {

    private final Mob mob;
    private LivingEntity ownerTarget;
    /**
     * Starts at 0, the same value an owner has before hitting anything, so the goal stays idle
     * until the owner's first hit.
     */
    private int timestamp;

    public SpiritAssistOwnerGoal(Mob mob) {
        super(mob, false);
        this.mob = mob;
        this.setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        LivingEntity owner = SpiritOwnership.getOwner(mob);
        if (owner == null) return false;

        ownerTarget = owner.getLastHurtMob();
        int newTimestamp = owner.getLastHurtMobTimestamp();

        // canUse must run before start, because start relies on ownerTarget having been read here.
        return newTimestamp != timestamp && this.canAttack(ownerTarget, TargetingConditions.DEFAULT);
    }

    @Override
    public void start() {
        this.mob.setTarget(ownerTarget);
        LivingEntity owner = SpiritOwnership.getOwner(mob);
        if (owner != null) {
            this.timestamp = owner.getLastHurtMobTimestamp();
        }
        super.start();
    }
}
