// Stand-in for Minecraft's Potions: the vanilla potions witches throw.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Potions {
    public static final Holder<Potion> SLOWNESS = register("slowness");
    public static final Holder<Potion> HEALING = register("healing");
    public static final Holder<Potion> HARMING = register("harming");
    public static final Holder<Potion> POISON = register("poison");
    public static final Holder<Potion> REGENERATION = register("regeneration");
    private Potions() {}
    private static Holder<Potion> register(String name) {
        // Potions here carry no effects; Minecraft returns a registry reference holder, not
        // Holder.direct.
        return Holder.direct(BuiltInRegistries.POTION.register(ResourceLocation.withDefaultNamespace(name), new Potion(name)));
    }
}
