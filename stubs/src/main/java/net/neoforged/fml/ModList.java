// Stand-in for FML's ModList: the containers of the loaded mods.
package net.neoforged.fml;

import java.util.*;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final List<ModContainer> mods = new ArrayList<>();
    public static ModList get() { return INSTANCE; }
    void add(ModContainer container) { mods.add(container); }
    public List<ModContainer> getMods() { return mods; }
    public Optional<ModContainer> getModContainerById(String modId) { return mods.stream().filter(mod -> mod.getModId().equals(modId)).findFirst(); }
}
