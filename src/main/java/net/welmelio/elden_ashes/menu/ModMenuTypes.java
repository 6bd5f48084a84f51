/*
 * Registers the elden_ashes:spirit_tuning menu type. IMenuTypeExtension.create binds it to
 * SpiritTuningMenu's buffer-reading constructor, so the client builds its menu from the data the
 * server wrote when opening it.
 */
package net.welmelio.elden_ashes.menu;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(BuiltInRegistries.MENU, "elden_ashes");

    /**
     * SpiritTuningMenu's constructor calls get() on this holder, so registration must finish
     * before any menu is built.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<SpiritTuningMenu>> SPIRIT_TUNING =
            MENU_TYPES.register("spirit_tuning",
                    () -> IMenuTypeExtension.create(SpiritTuningMenu::new));
}
