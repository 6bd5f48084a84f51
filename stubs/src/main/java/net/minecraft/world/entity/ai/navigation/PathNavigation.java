// Stand-in for Minecraft's PathNavigation: records moveTo and stop; no pathfinding.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class PathNavigation {
    private Entity target;
    public boolean moveTo(Entity target, double speedModifier) { this.target = target; return true; }
    public void stop() { target = null; }
    public boolean isDone() { return target == null; }
    public Entity getTarget() { return target; }
}
