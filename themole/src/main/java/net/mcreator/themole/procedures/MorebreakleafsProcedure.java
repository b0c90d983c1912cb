/*
 * Breaks leaves, without drops, in a 4 by 4 patch of columns running from the mole's position
 * toward positive X and Z. Each column is tested at up to ten heights, one for each ray of length
 * 1 to 10 cast from the mole's eye along its view. The other block is broken only in three of the
 * columns and only on the third ray.
 */
package net.mcreator.themole.procedures;

import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.init.TheMoleModGameRules;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

public class MorebreakleafsProcedure {
	public static void execute(LevelAccessor world, double x, double z, Entity entity) {
		if (!(entity instanceof ThemoleEntity))
			return;
		if (!world.m_6106_().m_5470_().m_46207_(TheMoleModGameRules.MOLE_GRIEFING))
			return;
		int[] offsetsX = {0, 1, 2, 3};
		int[] offsetsZ = {0, 1, 2, 3};
		
		for (int dx : offsetsX) {
			for (int dz : offsetsZ) {
				int i = 1;
				
				while (i <= 10) {
					BlockHitResult blockHit = entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(i)),ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity));
					// Only the ray result's Y is used; X and Z are the mole's position plus the
					// offsets, floored to a block, so the ray picks the height and not the column.
					BlockPos blockPos = BlockPos.m_274561_(x + dx, blockHit.m_82425_().m_123342_(), z + dz);
					// Handle leaves
					if (world.m_8055_(blockPos).m_204336_(BlockTags.f_13035_)) {
						world.m_46961_(blockPos, false);
					} 
					// Handle the other block only under specific conditions
					else if (world.m_8055_(blockPos).m_60713_(Blocks.f_50069_)) {
						// Only destroy it if:
						// 1. It's at one of the offsets (1,2), (0,1) or (2,0)
						// 2. We're at the third step along the view ray (i == 3)
						if (i == 3 && ((dx == 1 && dz == 2) || (dx == 0 && dz == 1) || (dx == 2 && dz == 0))) {
							world.m_46961_(blockPos, false);
						}
					}

					++i;
				}
			}
		}
	}
}
