// Stand-in for Minecraft's ContextAwarePredicate: a player condition, kept as written; the stand-in cannot evaluate it.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;

public record ContextAwarePredicate(JsonElement json) {}
