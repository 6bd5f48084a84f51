/*
 * Registers AshLootModifier's codec as the global loot modifier type elden_ashes:ash_loot, which
 * loot modifier data files name to create that modifier.
 */
package net.welmelio.elden_ashes.loot;

import com.mojang.serialization.MapCodec;

import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModLootModifiers {
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "elden_ashes");

    /**
     * The supplier returns the static CODEC itself, so this entry and AshLootModifier.codec() are
     * the same object.
     */
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<AshLootModifier>> ASH_LOOT =
            LOOT_MODIFIER_SERIALIZERS.register("ash_loot", () -> AshLootModifier.CODEC);
}
