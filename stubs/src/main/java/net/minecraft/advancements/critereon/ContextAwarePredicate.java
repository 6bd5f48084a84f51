// Stand-in for Minecraft's ContextAwarePredicate: kept as written, never evaluated.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;

public record ContextAwarePredicate(JsonElement json) {}
