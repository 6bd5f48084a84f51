// Stand-in for Minecraft's EntityPredicate.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;

public final class EntityPredicate {
    /**
     * Keeps any JSON unparsed, unlike Minecraft, which parses it.
     */
    public static final Codec<ContextAwarePredicate> ADVANCEMENT_CODEC = Codec.of(ContextAwarePredicate::new, ContextAwarePredicate::json);
    private EntityPredicate() {}
}
