// Stand-in for Minecraft's AdvancementHolder: a loaded advancement's id and criteria.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

import java.util.Map;

public record AdvancementHolder(ResourceLocation id, Map<String, Criterion<?>> criteria) {}
