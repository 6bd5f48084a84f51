package net.welmelio.elden_ashes.summon;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/**
 * Chooses a collision-free spawn position for a summoned spirit around its owner.
 *
 * <p>Algorithm:</p>
 * <ol>
 *   <li>Try the preferred (caller-supplied) position. Use it as-is if
 *       {@link #isSafe} says yes.</li>
 *   <li>Otherwise fan out: for each ring radius in {@code [2.0, 1.5, 1.0, 0.5]}
 *       and 8 angle steps around the owner, look for a position where the mob
 *       does not collide with anything. Stop at the first hit.</li>
 *   <li>If every candidate fails, fall back to the owner's position.</li>
 * </ol>
 *
 * <p>{@link #isSafe} sets the mob's position to the candidate before checking
 * {@link ServerLevel#noCollision(net.minecraft.world.entity.Entity)}, so the
 * caller should not rely on the original position being preserved.</p>
 */
public final class SpiritSpawnPlacement {

    /**
     * Largest radius first, so spirits prefer spreading out. 0.5 is the last try before the
     * owner's own position.
     */
    private static final double[] FALLBACK_RADII = {2.0, 1.5, 1.0, 0.5};
    private static final int ANGLE_STEPS = 8;

    private SpiritSpawnPlacement() {}

    public static Vec3 findSafeSpawnPos(ServerLevel level, Mob mob, Vec3 ownerPos, Vec3 preferred) {
        if (isSafe(level, mob, preferred)) {
            return preferred;
        }

        for (double radius : FALLBACK_RADII) {
            for (int step = 0; step < ANGLE_STEPS; step++) {
                // Eight steps are 45 degrees apart. For example, step 2 is pi/2, giving offset (0,
                // 0, radius).
                double angle = (Math.PI * 2.0 / ANGLE_STEPS) * step;
                // Y stays at the owner's height. Only horizontal offsets are tried.
                Vec3 candidate = ownerPos.add(Math.cos(angle) * radius, 0, Math.sin(angle) * radius);
                if (isSafe(level, mob, candidate)) {
                    return candidate;
                }
            }
        }

        // The owner's position is returned without a collision check.
        return ownerPos;
    }

    private static boolean isSafe(ServerLevel level, Mob mob, Vec3 pos) {
        // The mob stays at the last tested spot, so callers must move it afterwards, as summon
        // does with moveTo.
        mob.setPos(pos.x, pos.y, pos.z);
        return level.noCollision(mob);
    }
}
