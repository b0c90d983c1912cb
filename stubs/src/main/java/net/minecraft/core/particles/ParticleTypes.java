// Stand-in for Minecraft 1.20.1's ParticleTypes: the particle kinds the mod sends.
package net.minecraft.core.particles;

/**
 * These particle types are plain objects that are never added to a registry, unlike Minecraft,
 * which registers each one.
 */
public class ParticleTypes {
	public static final SimpleParticleType f_123759_ = new SimpleParticleType("poof");
	public static final SimpleParticleType f_123762_ = new SimpleParticleType("smoke");
	public static final SimpleParticleType f_123777_ = new SimpleParticleType("campfire_cosy_smoke");
	public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("block");
	public static final SimpleParticleType f_123796_ = new SimpleParticleType("cloud");
	public static final SimpleParticleType f_123812_ = new SimpleParticleType("explosion_emitter");
	public static final SimpleParticleType f_123813_ = new SimpleParticleType("explosion");
	public static final SimpleParticleType f_175832_ = new SimpleParticleType("falling_spore_blossom");
}
