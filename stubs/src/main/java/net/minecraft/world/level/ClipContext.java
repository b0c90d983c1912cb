// Stand-in for Minecraft 1.20.1's ClipContext: a ray from one point to another and which blocks/fluids stop it.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
	public enum Block {
		COLLIDER, OUTLINE, VISUAL, FALLINGBLOCK_CLIP
	}

	public enum Fluid {
		NONE, SOURCE_ONLY, ANY, WATER
	}

	private final Vec3 from, to;
	private final Block block;
	private final Fluid fluid;

	public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
		this.from = from;
		this.to = to;
		this.block = block;
		this.fluid = fluid;
	}

	public Vec3 m_45702_() {
		return from;
	}

	public Vec3 m_45693_() {
		return to;
	}

	// True when the ray stops at a block in this state: solid blocks always; fluids when asked for.
	boolean stopsAt(BlockState s) {
		if (s.m_280296_())
			return true;
		if (s.m_60819_().m_76178_())
			return false;
		return fluid == Fluid.WATER ? s.m_60713_(net.minecraft.world.level.block.Blocks.f_49990_) : fluid != Fluid.NONE;
	}
}
