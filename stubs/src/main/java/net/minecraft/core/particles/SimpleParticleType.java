// Stand-in for Minecraft 1.20.1's SimpleParticleType: a particle kind without parameters.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
	SimpleParticleType(String name) {
		super(name);
	}
}
