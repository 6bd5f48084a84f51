// Stand-in for Minecraft's Monster: a hostile mob that fights back when hurt.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }
    protected void registerGoals() { targetSelector.addGoal(1, new HurtByTargetGoal(this)); }
}
