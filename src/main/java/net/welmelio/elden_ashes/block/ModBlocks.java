/*
 * Registers the spirit tuning bonfire block under the elden_ashes namespace.
 */
package net.welmelio.elden_ashes.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("elden_ashes");

    /**
     * Every block state emits light level 10. noOcclusion keeps neighbouring block faces from
     * being culled behind it, since it does not fill its full cube.
     */
    public static final DeferredBlock<SpiritTuningBonfireBlock> SPIRIT_TUNING_BONFIRE =
            BLOCKS.register("spirit_tuning_bonfire", () ->
                    new SpiritTuningBonfireBlock(BlockBehaviour.Properties.of()
                            .mapColor(MapColor.FIRE)
                            .strength(2.0f)
                            .lightLevel(state -> 10)
                            .noOcclusion()));
}
