/*
 * Breaks leaves, without drops, around a mole in 16 columns, one for each pairing of an X offset
 * with a Z offset, for example (-3, 2) or (1, -1). For each column it casts ten rays of lengths 1
 * to 10 from the eye along the view direction and keeps only the Y of each hit. The broken leaves
 * therefore follow the height the mole is looking at, while X and Z stay tied to the mole's
 * position.
 */
package net.mcreator.themole.procedures;

import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.init.TheMoleModGameRules;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.BlockHitResult;

public class StillBreakingblocksProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(entity instanceof ThemoleEntity))
			return;
		if (!world.m_6106_().m_5470_().m_46207_(TheMoleModGameRules.MOLE_GRIEFING))
			return;
		int[] offsetsX = {-1, -2, -3, 1};
		int[] offsetsZ = {1, -1, -2, 2};
		
		for (int dx : offsetsX) {
	        for (int dz : offsetsZ) {
	            int i = 1;
	            
	            while (i <= 10) {
	                BlockHitResult blockHit = entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(i)),ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity));
	                BlockPos blockPos = BlockPos.m_274561_(x + dx, blockHit.m_82425_().m_123342_(), z + dz);
	                
	                if (world.m_8055_(blockPos).m_204336_(BlockTags.f_13035_)) {
	                    world.m_46961_(blockPos, false);
	                }
	                ++i;
	            }
	        }
	    }
	}
}
