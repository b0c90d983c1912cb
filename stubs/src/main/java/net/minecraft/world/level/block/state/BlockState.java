// Stand-in for Minecraft 1.20.1's BlockState: a block in the world (these blocks have one state each).
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.material.FluidState;

/**
 * In this stub m_60795_ is true only for Blocks.f_50016_, unlike the game, which also counts its
 * other air blocks, and m_60796_ ignores level and pos.
 */
public class BlockState {
	private final Block block;
	private final float hardness;
	private final boolean solid;
	private final FluidState fluid;
	private final Set<TagKey<Block>> tags;

	public BlockState(Block block, float hardness, boolean solid, FluidState fluid, Set<TagKey<Block>> tags) {
		this.block = block;
		this.hardness = hardness;
		this.solid = solid;
		this.fluid = fluid;
		this.tags = tags;
	}

	public Block m_60734_() {
		return block;
	}

	public boolean m_60713_(Block b) {
		return block == b;
	}

	public boolean m_204336_(TagKey<Block> tag) {
		return tags.contains(tag);
	}

	public boolean m_60795_() {
		return block == Blocks.f_50016_;
	}

	// Solid blocks also stop entities and light.
	public boolean m_280296_() {
		return solid;
	}

	public boolean m_60796_(BlockGetter level, BlockPos pos) {
		return solid && !(block instanceof LeavesBlock);
	}

	public float m_60800_(BlockGetter level, BlockPos pos) {
		return hardness;
	}

	public FluidState m_60819_() {
		return fluid;
	}

	@Override
	public String toString() {
		return block.toString();
	}
}
