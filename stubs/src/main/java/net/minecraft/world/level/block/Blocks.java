// Stand-in for Minecraft 1.20.1's Blocks: the blocks the mod names, with vanilla hardness and tags.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.FluidState;

public class Blocks {
	private static final TagKey<Block> STONE = BlockTags.f_13061_, LOG = BlockTags.f_13106_;
	public static final Block f_50016_ = new Block("air", 0, false, FluidState.EMPTY);
	public static final Block f_50069_ = solid("stone", 1.5F, STONE);
	public static final Block f_50122_ = solid("granite", 1.5F, STONE);
	public static final Block f_50228_ = solid("diorite", 1.5F, STONE);
	public static final Block f_50334_ = solid("andesite", 1.5F, STONE);
	public static final Block f_152496_ = solid("tuff", 1.5F, STONE);
	public static final Block f_152550_ = solid("deepslate", 3.0F, STONE);
	public static final Block f_152551_ = solid("cobbled_deepslate", 3.5F);
	public static final Block f_50440_ = solid("grass_block", 0.6F);
	public static final Block f_50493_ = solid("dirt", 0.5F);
	public static final Block f_50546_ = solid("coarse_dirt", 0.5F);
	public static final Block f_152549_ = solid("rooted_dirt", 0.5F);
	public static final Block f_50652_ = solid("cobblestone", 2.0F);
	public static final Block f_49994_ = solid("gravel", 0.6F);
	public static final Block f_50752_ = solid("bedrock", -1.0F);
	public static final Block f_49990_ = new Block("water", 100.0F, false, FluidState.SOURCE);
	public static final Block f_49991_ = new Block("lava", 100.0F, false, FluidState.SOURCE);
	public static final Block f_49999_ = solid("oak_log", 2.0F, LOG);
	public static final Block f_50050_ = new LeavesBlock("oak_leaves");
	public static final Block f_50695_ = solid("crimson_stem", 2.0F, LOG);
	public static final Block f_50686_ = solid("warped_stem", 2.0F, LOG);
	public static final Block f_50182_ = solid("mushroom_stem", 0.2F);
	/**
	 * Bamboo and pointed dripstone are plain solid blocks here with no shape of their own; in the
	 * game both are thinner than a full block.
	 */
	public static final Block f_50571_ = solid("bamboo", 1.0F);
	public static final Block f_50451_ = solid("nether_wart_block", 1.0F);
	public static final Block f_50692_ = solid("warped_wart_block", 1.0F);
	public static final Block f_152537_ = solid("dripstone_block", 1.5F);
	public static final Block f_152588_ = solid("pointed_dripstone", 1.5F);

	@SafeVarargs
	private static Block solid(String name, float hardness, TagKey<Block>... tags) {
		return new Block(name, hardness, true, FluidState.EMPTY, tags);
	}
}
