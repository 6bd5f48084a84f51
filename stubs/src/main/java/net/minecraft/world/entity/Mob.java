// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private final LookControl lookControl = new LookControl();
    private final RandomSource random = RandomSource.create();
    private LivingEntity target;
    private boolean persistenceRequired;
    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); registerGoals(); }
    protected void registerGoals() {}
    public void tick() {
        super.tick();
        targetSelector.tick();
        goalSelector.tick();
    }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    public RandomSource getRandom() { return random; }
    public void setPersistenceRequired() { persistenceRequired = true; }
    public boolean isPersistenceRequired() { return persistenceRequired; }
    public SpawnGroupData finalizeSpawn(ServerLevel level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData groupData) {
        return groupData;
    }
    public boolean canAttackType(EntityType<?> type) { return true; }
    public boolean canAttack(LivingEntity target) { return canAttackType(target.getType()) && super.canAttack(target); }
    /** Moves only where the mob collides with no block; otherwise it stays where it was. */
    public boolean randomTeleport(double x, double y, double z, boolean broadcastTeleport) {
        double oldX = getX(), oldY = getY(), oldZ = getZ();
        // Minecraft first lowers the point to the nearest solid block below and rejects spots in
        // liquid; the stub tries the exact point and ignores broadcastTeleport.
        setPos(x, y, z);
        if (((ServerLevel) level()).noCollision(this)) {
            navigation.stop();
            return true;
        }
        setPos(oldX, oldY, oldZ);
        return false;
    }
}
