// Stand-in for Minecraft's Level: game time, random, placed blocks and the sounds played.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.scores.Scoreboard;

import java.util.*;

public abstract class Level {
    public RandomSource random = RandomSource.create();
    protected long gameTime;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public abstract boolean isClientSide();
    public abstract Scoreboard getScoreboard();
    public long getGameTime() { return gameTime; }
    public RandomSource getRandom() { return random; }
    /**
     * Unset positions give null here, not air as in Minecraft.
     */
    public BlockState getBlockState(BlockPos pos) { return blocks.get(pos); }
    public void setBlockAndUpdate(BlockPos pos, BlockState state) { blocks.put(pos, state); }
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Records only sound, position and pitch; nothing plays.
        sounds.add(new PlayedSound(sound, pos, pitch));
    }
    public record PlayedSound(SoundEvent sound, BlockPos pos, float pitch) {}
}
