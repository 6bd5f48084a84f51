// Stand-in for Minecraft's Drowned.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Drowned extends Monster {
    public Drowned(EntityType<? extends Drowned> type, Level level) { super(type, level); }
    public SpawnGroupData finalizeSpawn(ServerLevel level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData groupData) {
        RandomSource random = level.getRandom();
        // Minecraft gives a fishing rod when the nextInt draw is 10 or more; here the hand stays
        // empty.
        if (random.nextFloat() > 0.9F && random.nextInt(16) < 10) {
            setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.TRIDENT));
        }
        return super.finalizeSpawn(level, difficulty, spawnType, groupData);
    }
}
