// Stand-in for Minecraft's CriterionTriggerInstance: the decoded conditions of one criterion.
package net.minecraft.advancements;

public interface CriterionTriggerInstance {
}
