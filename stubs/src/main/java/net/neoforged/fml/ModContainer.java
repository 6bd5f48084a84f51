// Stand-in for FML's ModContainer.
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;

import java.nio.file.Path;
import java.util.*;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private final Path root;
    private final Map<Class<?>, Object> extensions = new HashMap<>();
    public ModContainer(String modId, IEventBus eventBus, Path root) {
        this.modId = modId;
        this.eventBus = eventBus;
        this.root = root;
    }
    public String getModId() { return modId; }
    public IEventBus getEventBus() { return eventBus; }
    public Path getRoot() { return root; }
    public <T extends IExtensionPoint> void registerExtensionPoint(Class<T> point, T extension) { extensions.put(point, extension); }
    public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensions.get(point)));
    }
}
