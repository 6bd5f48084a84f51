/*
 * Makes this mob target whoever last hurt its owner. canUse reads the owner's last attacker and
 * the tick of that blow. start sets the attacker as the target and records the tick, so one blow
 * against the owner starts the goal only once.
 */
package net.welmelio.elden_ashes.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/**
 * Target goal: when the owner is attacked, target the same attacker.
 */
public class SpiritDefendOwnerGoal extends TargetGoal {

    private final Mob mob;
    private LivingEntity attacker;
    private int timestamp;

    public SpiritDefendOwnerGoal(Mob mob) {
        super(mob, false);
        this.mob = mob;
        this.setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        LivingEntity owner = SpiritOwnership.getOwner(mob);
        if (owner == null) return false;

        attacker = owner.getLastHurtByMob();
        int newTimestamp = owner.getLastHurtByMobTimestamp();

        // The stored tick is compared for inequality rather than age, so an attack made before
        // this goal last fired still triggers it once if it has not yet answered that tick.
        return newTimestamp != timestamp && this.canAttack(attacker, TargetingConditions.DEFAULT);
    }

    @Override
    public void start() {
        this.mob.setTarget(attacker);
        LivingEntity owner = SpiritOwnership.getOwner(mob);
        if (owner != null) {
            this.timestamp = owner.getLastHurtByMobTimestamp();
        }
        super.start();
    }
}
