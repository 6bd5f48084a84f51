// Stand-in for Minecraft's EntityPredicate: the codec of the player condition in advancement files.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;

public final class EntityPredicate {
    public static final Codec<ContextAwarePredicate> ADVANCEMENT_CODEC = Codec.of(ContextAwarePredicate::new, ContextAwarePredicate::json);
    private EntityPredicate() {}
}
