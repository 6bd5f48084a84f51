// Stand-in for Minecraft's Potion: a named potion.
package net.minecraft.world.item.alchemy;

public record Potion(String name) {}
