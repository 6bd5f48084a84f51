// Stand-in for Minecraft's ParticleOptions: a particle type sent to clients.
package net.minecraft.core.particles;

public class ParticleOptions {
}
