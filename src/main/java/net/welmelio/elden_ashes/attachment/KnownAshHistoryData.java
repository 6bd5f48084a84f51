/*
 * Set of ash resource locations that a holder has ever held. It is saved as a plain list and read
 * back as an unmodifiable set.
 */
package net.welmelio.elden_ashes.attachment;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Record of every ash the player has ever held.
 */
public record KnownAshHistoryData(Set<ResourceLocation> everHeld) {
    /**
     * Decoding goes through Set.copyOf, so duplicate entries in saved data collapse to one.
     * Encoding writes the list in the set's iteration order, which is not fixed.
     */
    public static final Codec<KnownAshHistoryData> CODEC = ResourceLocation.CODEC
            .listOf()
            .xmap(
                    list -> new KnownAshHistoryData(Set.copyOf(list)),
                    data -> List.copyOf(data.everHeld())
            );
}
