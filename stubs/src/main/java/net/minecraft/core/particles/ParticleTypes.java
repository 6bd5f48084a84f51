// Stand-in for Minecraft's ParticleTypes: the vanilla particles the mod sends.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final ParticleOptions PORTAL = BuiltInRegistries.PARTICLE_TYPE.register(ResourceLocation.withDefaultNamespace("portal"), new ParticleOptions());
    private ParticleTypes() {}
}
