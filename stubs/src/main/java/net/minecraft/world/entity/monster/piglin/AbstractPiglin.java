// Stand-in for Minecraft's AbstractPiglin: its AI is a brain, not goals.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class AbstractPiglin extends Monster {
    protected AbstractPiglin(EntityType<? extends AbstractPiglin> type, Level level) { super(type, level); }
    protected void registerGoals() {}
    /** The stand-in's levels are all overworld-like, where every piglin converts. */
    public boolean isConverting() { return true; }
}
