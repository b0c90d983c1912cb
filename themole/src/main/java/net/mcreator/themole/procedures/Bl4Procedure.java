/*
 * Sweeps six columns, X offset 2 and then 0, each with Z offsets -2, -1 and 0; X offset 1 is never
 * visited. Offset (0, 0) is the column holding the point itself. It runs only for a ThemoleEntity
 * with MOLE_GRIEFING on, and null fails the instanceof test. Ten eye rays per column give the
 * heights, and BlockTags.f_13035_ blocks there are destroyed without drops.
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

public class Bl4Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(entity instanceof ThemoleEntity))
			return;
		if (!world.m_6106_().m_5470_().m_46207_(TheMoleModGameRules.MOLE_GRIEFING)) {
			return;
		}

		for (int index0 : new int[]{2,0}) {
            for (int index1 : new int[]{-2, -1, 0}) {
                for (int index2 = 0; index2 < 10; index2++) {
                    BlockHitResult sourceblockhitresult = entity.m_9236_().m_45547_((new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(1 + index2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)));
				    BlockPos a1 = BlockPos.m_274561_(x + index0, sourceblockhitresult.m_82425_().m_123342_(), z + index1);
				    if (world.m_8055_(a1).m_204336_(BlockTags.f_13035_)) {
					    world.m_46961_(a1, false);
				    }
                }
            }
        }
    }
}
