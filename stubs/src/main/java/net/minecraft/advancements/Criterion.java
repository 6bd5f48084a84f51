// Stand-in for Minecraft's Criterion: a trigger with its decoded conditions.
package net.minecraft.advancements;

public record Criterion<T>(CriterionTrigger<T> trigger, T conditions) {}
