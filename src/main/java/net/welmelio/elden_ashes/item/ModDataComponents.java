/*
 * Registers two item data component types in the mod's namespace, each holding one
 * ResourceLocation. Both are saved with the stack through the codec and synced to clients through
 * the stream codec.
 */
package net.welmelio.elden_ashes.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    /**
     * Filled when the entry point hooks this register on the mod bus; the holders below resolve
     * only after that registration has run.
     */
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "elden_ashes");

    /**
     * The ash id socketed into a bell; saved with the stack and sent to clients.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ResourceLocation>> SOCKETED_ASH =
            DATA_COMPONENT_TYPES.register("socketed_ash", () -> DataComponentType.<ResourceLocation>builder()
                    .persistent(ResourceLocation.CODEC)
                    .networkSynchronized(ResourceLocation.STREAM_CODEC)
                    .build());

    /**
     * The ash id a Spirit Ash stack stands for.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ResourceLocation>> ASH_ID =
            DATA_COMPONENT_TYPES.register("ash_id", () -> DataComponentType.<ResourceLocation>builder()
                    .persistent(ResourceLocation.CODEC)
                    .networkSynchronized(ResourceLocation.STREAM_CODEC)
                    .build());
}
