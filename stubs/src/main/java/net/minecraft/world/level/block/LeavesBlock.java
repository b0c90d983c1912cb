// Stand-in for Minecraft 1.20.1's LeavesBlock: the leaves kind of block.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.material.FluidState;

public class LeavesBlock extends Block {
	LeavesBlock(String name) {
		super(name, 0.2F, true, FluidState.EMPTY, BlockTags.f_13035_);
	}
}
