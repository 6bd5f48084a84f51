// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.CustomModelData;

public final class DataComponents {
    public static final DataComponentType<CustomModelData> CUSTOM_MODEL_DATA = register("custom_model_data",
            Codec.INT.xmap(CustomModelData::new, CustomModelData::value));
    /**
     * Accepts only a bare potion id, unlike Minecraft, which also reads an object with colour and
     * custom effects.
     */
    public static final DataComponentType<PotionContents> POTION_CONTENTS = register("potion_contents",
            BuiltInRegistries.POTION.byNameCodec().xmap(potion -> new PotionContents(() -> potion), contents -> contents.potion().value()));
    private DataComponents() {}
    private static <T> DataComponentType<T> register(String path, Codec<T> codec) {
        return BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.withDefaultNamespace(path),
                DataComponentType.<T>builder().persistent(codec).build());
    }
}
