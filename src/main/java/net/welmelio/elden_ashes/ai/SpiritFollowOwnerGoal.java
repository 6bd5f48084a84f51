/*
 * Keeps a summoned mob near its owner while the mob has no target. It starts following beyond 10
 * blocks and keeps going until within 3. Every tick it looks at the owner, and every 10 ticks it
 * paths again or, beyond 20 blocks, teleports beside the owner. canUse caches the owner that tick
 * uses, and stop clears it and halts navigation.
 */
package net.welmelio.elden_ashes.ai;

import java.util.EnumSet;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Movement goal: follow the owner and teleport when too far away.
 */
public class SpiritFollowOwnerGoal extends Goal {

    /**
     * The values are squared so they compare directly with distanceToSqr. The gap between 10 and 3
     * blocks stops the goal from switching on and off at a single edge.
     */
    private static final double START_FOLLOW_DIST_SQ = 10.0 * 10.0;
    private static final double STOP_FOLLOW_DIST_SQ  = 3.0  * 3.0;
    private static final double TELEPORT_DIST_SQ     = 20.0 * 20.0;

    private final Mob mob;
    private final double speedModifier;
    private LivingEntity owner;
    private int recalcCooldown;

    public SpiritFollowOwnerGoal(Mob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (mob.getTarget() != null) return false;
        LivingEntity candidate = SpiritOwnership.getOwner(mob);
        if (candidate == null) return false;
        this.owner = candidate;
        return mob.distanceToSqr(owner) > START_FOLLOW_DIST_SQ;
    }

    @Override
    public boolean canContinueToUse() {
        return mob.getTarget() == null
                && this.owner != null
                && this.owner.isAlive()
                && mob.distanceToSqr(owner) > STOP_FOLLOW_DIST_SQ;
    }

    @Override
    public void start() {
        recalcCooldown = 0;
    }

    @Override
    public void stop() {
        this.owner = null;
        mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        mob.getLookControl().setLookAt(owner);

        // start sets 0, so the first tick drops to -1 and acts at once. After the reset to 10, the
        // next nine ticks return early and the tenth acts again.
        if (--recalcCooldown > 0) return;
        recalcCooldown = 10;

        if (mob.distanceToSqr(owner) > TELEPORT_DIST_SQ) {
            teleportToOwner();
        } else {
            mob.getNavigation().moveTo(owner, speedModifier);
        }
    }

    private void teleportToOwner() {
        RandomSource random = mob.getRandom();
        int ox = owner.blockPosition().getX();
        int oy = owner.blockPosition().getY();
        int oz = owner.blockPosition().getZ();
        for (int i = 0; i < 10; i++) {
            int dx = random.nextInt(9) - 4;
            int dz = random.nextInt(9) - 4;
            // Rejects offsets whose squared length is under 4, such as (1,1), so the mob lands at
            // least 2 blocks from the owner. Rejected draws still use one of the 10 tries, and if
            // none succeeds the next attempt comes 10 ticks later.
            if (dx * dx + dz * dz < 4) continue;
            if (mob.randomTeleport(ox + dx + 0.5, oy, oz + dz + 0.5, true)) return;
        }
    }
}
