/*
 * Describes one Spirit Ash: which entity types to spawn and how many of each, how long the summon
 * lasts, its cooldown, and a custom model data number. It carries codecs for reading and writing
 * all of these.
 */
package net.welmelio.elden_ashes.ash;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;

public record AshDefinition(
        List<AshDefinition.SummonEntry> summons,
        int durationTicks,
        int cooldownTicks,
        int customModelData
) {
    /**
     * fieldOf makes all four keys required, so data missing any of them fails to decode. Durations
     * are game ticks at 20 per second, so 900 means 45 seconds.
     */
    public static final Codec<AshDefinition> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    SummonEntry.CODEC.listOf().fieldOf("summons").forGetter(AshDefinition::summons),
                    Codec.INT.fieldOf("duration_ticks").forGetter(AshDefinition::durationTicks),
                    Codec.INT.fieldOf("cooldown_ticks").forGetter(AshDefinition::cooldownTicks),
                    Codec.INT.fieldOf("custom_model_data").forGetter(AshDefinition::customModelData)
            ).apply(instance, AshDefinition::new)
    );

    public record SummonEntry(EntityType<?> entityType, int count) {
        public static final Codec<SummonEntry> CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                        BuiltInRegistries.ENTITY_TYPE.byNameCodec().fieldOf("entity").forGetter(SummonEntry::entityType),
                        Codec.INT.fieldOf("count").forGetter(SummonEntry::count)
                ).apply(instance, SummonEntry::new)
        );
    }
}
