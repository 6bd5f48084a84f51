// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent BELL_RESONATE = register("block.bell.resonate");
    public static final SoundEvent ENDERMAN_TELEPORT = register("entity.enderman.teleport");
    private SoundEvents() {}
    private static SoundEvent register(String path) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(path);
        return BuiltInRegistries.SOUND_EVENT.register(id, new SoundEvent(id));
    }
}
