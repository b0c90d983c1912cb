// Stand-in for Minecraft 1.20.1's Block: a block kind with hardness, solidity, fluid and tags; one state each.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class Block {
	private final String name;
	private final BlockState defaultState;

	@SafeVarargs
	protected Block(String name, float hardness, boolean solid, FluidState fluid, TagKey<Block>... tags) {
		this.name = name;
		this.defaultState = new BlockState(this, hardness, solid, fluid, Set.of(tags));
	}

	public BlockState m_49966_() {
		return defaultState;
	}

	@Override
	public String toString() {
		return "Block{minecraft:" + name + "}";
	}
}
