// Stand-in for Minecraft's DifficultyInstance: the difficulty at a spot.
package net.minecraft.world;

public record DifficultyInstance(Difficulty getDifficulty) {}
