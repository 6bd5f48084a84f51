/*
 * Holds the built-in Spirit Ash table. Each constant registers its definition under an elden_ashes
 * id as the class initializes, and get and allIds read that table. Any static access runs every
 * registration first, so lookups see the full table. The insertion-ordered map keeps ids in
 * declaration order, from wolves through vex.
 */
package net.welmelio.elden_ashes.ash;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

/**
 * Central registry mapping Spirit Ash IDs to their summon definitions.
 */
public class AshRegistry {

    /**
     * Must stay declared above the constants. Static fields initialize top to bottom, so if this
     * came later, register would find the map still null.
     */
    private static final Map<ResourceLocation, AshDefinition> ASHES = new LinkedHashMap<>();

    /**
     * A repeated path replaces the earlier definition under the same id.
     */
    private static ResourceLocation register(String path, AshDefinition definition) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("elden_ashes", path);
        ASHES.put(id, definition);
        return id;
    }

    /**
     * Unknown ids give an empty Optional rather than null.
     */
    public static Optional<AshDefinition> get(ResourceLocation id) {
        return Optional.ofNullable(ASHES.get(id));
    }

    /**
     * Returns the map's own key view in registration order, not a copy.
     */
    public static Collection<ResourceLocation> allIds() {
        return ASHES.keySet();
    }

    /**
     * The arguments are summons, durationTicks, cooldownTicks and customModelData. Here 3 wolves
     * last 900 ticks (45 seconds), with an equal 900-tick cooldown and model data 1.
     */
    public static final ResourceLocation WOLVES = register("wolves", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.WOLF, 3)
    ), 900, 900, 1));

    /**
     * 5 silverfish stay for 600 ticks (30 seconds), and the cooldown is 300 ticks, half that.
     */
    public static final ResourceLocation SILVERFISH = register("silverfish", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.SILVERFISH, 5)
    ), 600, 300, 2));

    public static final ResourceLocation SPIDERS = register("spiders", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.SPIDER, 3)
    ), 800, 500, 3));

    public static final ResourceLocation HUSKS = register("husks", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.HUSK, 2)
    ), 1200, 1200, 4));

    public static final ResourceLocation ZOMBIES = register("zombies", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.ZOMBIE, 3)
    ), 1000, 800, 5));

    public static final ResourceLocation DROWNED = register("drowned", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.DROWNED, 3)
    ), 1000, 1100, 6));

    /**
     * A single enderman gets 1400 ticks of summon time against a 2100-tick cooldown, 1.5 times as
     * long.
     */
    public static final ResourceLocation ENDERMAN = register("enderman", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.ENDERMAN, 1)
    ), 1400, 2100, 7));

    public static final ResourceLocation BLAZES = register("blazes", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.BLAZE, 2)
    ), 900, 1400, 8));

    /**
     * The ravager has the longest cooldown in the table, 3200 ticks or 160 seconds.
     */
    public static final ResourceLocation RAVAGER = register("ravager", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.RAVAGER, 1)
    ), 1400, 3200, 9));

    /**
     * Custom model data jumps from 9 to 12 here. Across the table every value is distinct, running
     * from 1 to 27 with 10, 11 and 24 absent.
     */
    public static final ResourceLocation POLAR_BEAR = register("polar_bear", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.POLAR_BEAR, 1)
    ), 800, 800, 12));

    public static final ResourceLocation PUFFERFISH = register("pufferfish", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.PUFFERFISH, 4)
    ), 600, 400, 13));

    /**
     * The witch has the longest duration in the table, 1600 ticks.
     */
    public static final ResourceLocation WITCH = register("witch", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.WITCH, 1)
    ), 1600, 2200, 14));

    public static final ResourceLocation CREEPER = register("creeper", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.CREEPER, 1)
    ), 700, 500, 15));

    public static final ResourceLocation CAVE_SPIDERS = register("cave_spiders", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.CAVE_SPIDER, 2)
    ), 800, 600, 16));

    public static final ResourceLocation SKELETONS = register("skeletons", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.SKELETON, 3)
    ), 900, 900, 17));

    public static final ResourceLocation BOGGED = register("bogged", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.BOGGED, 3)
    ), 900, 1100, 18));

    public static final ResourceLocation STRAYS = register("strays", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.STRAY, 2)
    ), 1000, 1100, 19));

    public static final ResourceLocation WITHER_SKELETONS = register("wither_skeletons", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.WITHER_SKELETON, 2)
    ), 1400, 1800, 20));

    public static final ResourceLocation BREEZES = register("breezes", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.BREEZE, 2)
    ), 1100, 1200, 21));

    public static final ResourceLocation ENDERMITES = register("endermites", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.ENDERMITE, 5)
    ), 800, 600, 22));

    public static final ResourceLocation GUARDIANS = register("guardians", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.GUARDIAN, 2)
    ), 1200, 1400, 23));

    // ===== Illagers =====
    public static final ResourceLocation PILLAGERS = register("pillagers", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.PILLAGER, 2)
    ), 1200, 1000, 25));

    public static final ResourceLocation VINDICATOR = register("vindicator", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.VINDICATOR, 1)
    ), 1400, 2200, 26));

    /**
     * Vex is registered last, so it is the final id that allIds yields.
     */
    public static final ResourceLocation VEX = register("vex", new AshDefinition(List.of(
            new AshDefinition.SummonEntry(EntityType.VEX, 3)
    ), 1400, 1900, 27));

}
