// Stand-in for Minecraft's CriterionTrigger: decodes a criterion's conditions.
package net.minecraft.advancements;

import com.mojang.serialization.Codec;

public interface CriterionTrigger<T> {
    Codec<T> codec();
}
