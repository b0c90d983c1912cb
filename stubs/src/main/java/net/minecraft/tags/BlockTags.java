// Stand-in for Minecraft 1.20.1's BlockTags: the block tags the mod tests (members are set in Blocks).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
	public static final TagKey<Block> f_13035_ = new TagKey<>(new ResourceLocation("leaves"));
	public static final TagKey<Block> f_13061_ = new TagKey<>(new ResourceLocation("base_stone_overworld"));
	public static final TagKey<Block> f_13106_ = new TagKey<>(new ResourceLocation("logs"));
}
