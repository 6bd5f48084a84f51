// Stand-in for NeoForge's RegisterEvent.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Has none of NeoForge's register helper methods.
 */
public class RegisterEvent extends Event implements IModBusEvent {
    private final ResourceKey<?> registryKey;
    private final Registry<?> registry;
    public RegisterEvent(ResourceKey<?> registryKey, Registry<?> registry) { this.registryKey = registryKey; this.registry = registry; }
    public ResourceKey<?> getRegistryKey() { return registryKey; }
    public Registry<?> getRegistry() { return registry; }
}
