// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.monster.breeze.Breeze;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

import java.util.Set;

public class EntityType<T extends Entity> {
    /**
     * Types built from these factories create plain anonymous subclasses, not the type's own class
     * such as Wolf or Zombie as in Minecraft.
     */
    private static final EntityFactory<PathfinderMob> CREATURE = (type, level) -> new PathfinderMob(type, level) {};
    private static final EntityFactory<Monster> MONSTER = (type, level) -> new Monster(type, level) {};
    private static final EntityFactory<Raider> RAIDER = (type, level) -> new Raider(type, level) {};
    public static final EntityType<Player> PLAYER = register("player", null, 0.6f, 1.8f, 20);
    public static final EntityType<ThrownPotion> POTION = register("potion", ThrownPotion::new, 0.25f, 0.25f, 0);
    public static final EntityType<PathfinderMob> WOLF = register("wolf", CREATURE, 0.6f, 0.85f, 8);
    public static final EntityType<Silverfish> SILVERFISH = register("silverfish", Silverfish::new, 0.4f, 0.3f, 8);
    public static final EntityType<Monster> SPIDER = register("spider", MONSTER, 1.4f, 0.9f, 16);
    public static final EntityType<Monster> HUSK = register("husk", MONSTER, 0.6f, 1.95f, 20, EntityTypeTags.UNDEAD);
    public static final EntityType<Monster> ZOMBIE = register("zombie", MONSTER, 0.6f, 1.95f, 20, EntityTypeTags.UNDEAD);
    public static final EntityType<Drowned> DROWNED = register("drowned", Drowned::new, 0.6f, 1.95f, 20, EntityTypeTags.UNDEAD);
    public static final EntityType<Monster> ENDERMAN = register("enderman", MONSTER, 0.6f, 2.9f, 40);
    public static final EntityType<Monster> BLAZE = register("blaze", MONSTER, 0.6f, 1.8f, 20);
    public static final EntityType<Raider> RAVAGER = register("ravager", RAIDER, 1.95f, 2.2f, 100);
    public static final EntityType<PathfinderMob> POLAR_BEAR = register("polar_bear", CREATURE, 1.4f, 1.4f, 30);
    public static final EntityType<PathfinderMob> PUFFERFISH = register("pufferfish", CREATURE, 0.7f, 0.7f, 3);
    public static final EntityType<Witch> WITCH = register("witch", Witch::new, 0.6f, 1.95f, 26);
    public static final EntityType<Monster> CREEPER = register("creeper", MONSTER, 0.6f, 1.7f, 20);
    public static final EntityType<Monster> CAVE_SPIDER = register("cave_spider", MONSTER, 0.7f, 0.5f, 12);
    public static final EntityType<Monster> SKELETON = register("skeleton", MONSTER, 0.6f, 1.99f, 20, EntityTypeTags.UNDEAD);
    public static final EntityType<Monster> BOGGED = register("bogged", MONSTER, 0.6f, 1.99f, 16, EntityTypeTags.UNDEAD);
    public static final EntityType<Monster> STRAY = register("stray", MONSTER, 0.6f, 1.99f, 20, EntityTypeTags.UNDEAD);
    public static final EntityType<Monster> WITHER_SKELETON = register("wither_skeleton", MONSTER, 0.7f, 2.4f, 20, EntityTypeTags.UNDEAD);
    public static final EntityType<Breeze> BREEZE = register("breeze", Breeze::new, 0.6f, 1.77f, 30);
    public static final EntityType<Monster> ENDERMITE = register("endermite", MONSTER, 0.4f, 0.3f, 8);
    public static final EntityType<Monster> GUARDIAN = register("guardian", MONSTER, 0.85f, 0.85f, 30);
    public static final EntityType<Raider> PILLAGER = register("pillager", RAIDER, 0.6f, 1.95f, 24);
    public static final EntityType<Raider> VINDICATOR = register("vindicator", RAIDER, 0.6f, 1.95f, 24);
    public static final EntityType<Monster> VEX = register("vex", MONSTER, 0.4f, 0.8f, 14);
    public static final EntityType<AbstractPiglin> PIGLIN = register("piglin", (type, level) -> new AbstractPiglin(type, level) {}, 0.6f, 1.95f, 16);
    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final float maxHealth;
    private final Set<TagKey<EntityType<?>>> tags;
    private EntityType(EntityFactory<T> factory, float width, float height, float maxHealth, Set<TagKey<EntityType<?>>> tags) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.maxHealth = maxHealth;
        this.tags = tags;
    }
    @SafeVarargs
    private static <T extends Entity> EntityType<T> register(String path, EntityFactory<T> factory, float width, float height,
                                                              float maxHealth, TagKey<EntityType<?>>... tags) {
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(path),
                new EntityType<>(factory, width, height, maxHealth, Set.of(tags)));
    }
    public static ResourceLocation getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }
    public T create(Level level) { return factory == null ? null : factory.create(this, level); }
    /**
     * Tags are fixed at registration here, whereas Minecraft reads tag membership from loaded data
     * packs, so it can change on reload.
     */
    public boolean is(TagKey<EntityType<?>> tag) { return tags.contains(tag); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    /**
     * Minecraft's EntityType has no health; there the maximum comes from the mob's attributes.
     */
    public float getMaxHealth() { return maxHealth; }
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
