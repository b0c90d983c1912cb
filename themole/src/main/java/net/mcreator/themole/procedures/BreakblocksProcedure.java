/*
 * Destroys blocks in BlockTags.f_13106_, without drops, around (x, z) for a ThemoleEntity when
 * MOLE_GRIEFING is on. Heights come from ten rays of length 1 to 10 cast from the entity's eye
 * along its look direction.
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

public class BreakblocksProcedure {
	public static void execute(LevelAccessor world, double x, double z, Entity entity) {
		if (entity == null)
			return;
		if (!(entity instanceof ThemoleEntity))
			return;
		if (!world.m_6106_().m_5470_().m_46207_(TheMoleModGameRules.MOLE_GRIEFING))
			return;

		// Zero is in neither list, so the 36 columns cover offsets ±1 to ±3 on each axis but skip
		// the row and column through the point; for example, offset (1, 0) is never visited.
		for (int index0 : new int[]{1, 2, 3, -1, -2, -3}) {
			for (int index1 : new int[]{1, 2, 3, -1, -2, -3}) {
				for (int index2 = 0; index2 < 10; index2++) {
					BlockHitResult sourceblockhitresult = entity.m_9236_().m_45547_((new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(1 + index2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)));
					BlockPos px4 = BlockPos.m_274561_(x + index0, sourceblockhitresult.m_82425_().m_123342_(), z + index1);
					if (world.m_8055_(px4).m_204336_(BlockTags.f_13106_)) {
						world.m_46961_(px4, false);
					}
				}
			}
		}
	}
}
