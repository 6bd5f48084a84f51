// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity directEntity;
    private final Entity causingEntity;
    public DamageSource(Entity directEntity, Entity causingEntity) { this.directEntity = directEntity; this.causingEntity = causingEntity; }
    public Entity getDirectEntity() { return directEntity; }
    /** The responsible entity: a projectile's shooter rather than the projectile. */
    public Entity getEntity() { return causingEntity; }
}
