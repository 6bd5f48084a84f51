// Stand-in for NeoForge's ConfigurationScreen.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

/**
 * Shows nothing; NeoForge's screen lists the mod's config files.
 */
public class ConfigurationScreen extends Screen {
    protected final ModContainer mod;
    protected final Screen parent;
    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.translatable(mod.getModId() + ".configuration.title"));
        this.mod = mod;
        this.parent = parent;
    }
    public void onClose() { minecraft.setScreen(parent); }
}
