// Stand-in for Minecraft's LookControl: records what the mob was told to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    private Entity lookAt;
    public void setLookAt(Entity entity) { this.lookAt = entity; }
    public Entity getLookAt() { return lookAt; }
}
