/*
 * A global loot modifier that, once its loot conditions pass, may append one spirit ash stack
 * built from the configured ash id to the generated loot. CODEC reads the conditions, the required
 * ash_id and an optional chance, and the constructor stores them. doApply makes one random roll
 * per loot generation, and codec() hands back the same static codec.
 */
package net.welmelio.elden_ashes.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.welmelio.elden_ashes.item.SpiritAshItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

public class AshLootModifier extends LootModifier {
    /**
     * ash_id must be present, while chance defaults to 1.0 when omitted and is rejected at decode
     * time if it falls outside [0, 1], so 0.25 is accepted but 1.5 fails to load.
     */
    public static final MapCodec<AshLootModifier> CODEC = RecordCodecBuilder.mapCodec(inst -> codecStart(inst)
            .and(inst.group(
                    ResourceLocation.CODEC.fieldOf("ash_id").forGetter(m -> m.ashId),
                    Codec.floatRange(0.0F, 1.0F).optionalFieldOf("chance", 1.0F).forGetter(m -> m.chance)
            )).apply(inst, AshLootModifier::new));

    private final ResourceLocation ashId;
    private final float chance;

    public AshLootModifier(LootItemCondition[] conditions, ResourceLocation ashId, float chance) {
        super(conditions);
        this.ashId = ashId;
        this.chance = chance;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // nextFloat() lies in [0, 1), so a chance of 1.0 always adds the ash and a chance of 0.0
        // never does.
        if (context.getRandom().nextFloat() < this.chance) {
            // At most one stack is added per roll, and the generated list is changed in place and
            // then returned.
            generatedLoot.add(SpiritAshItem.createStack(this.ashId));
        }

        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        // This is the same object that ModLootModifiers registers as ash_loot, so the modifier
        // serializes under the type it was loaded with.
        return CODEC;
    }
}
