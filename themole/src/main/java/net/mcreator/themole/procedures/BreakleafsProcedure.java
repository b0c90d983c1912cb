/*
 * Sweeps the same 36 columns as BreakblocksProcedure, offsets ±1 to ±3 on both axes with zero left
 * out. It acts for a ThemoleEntity while MOLE_GRIEFING is on. At each of the ten ray heights per
 * column, it destroys a block without drops if the block carries any of three tags.
 */
package net.mcreator.themole.procedures;

import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.init.TheMoleModGameRules;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BreakleafsProcedure {
	public static void execute(LevelAccessor world, double x, double z, Entity entity) {
		if (entity == null)
			return;
		if (!(entity instanceof ThemoleEntity))
			return;
		if (!world.m_6106_().m_5470_().m_46207_(TheMoleModGameRules.MOLE_GRIEFING)) {
			return;
		}

		for (int index0 : new int[]{1, 2, 3, -1, -2, -3}) {
			for (int index1 : new int[]{1, 2, 3, -1, -2, -3}) {
				for (int index2 = 0; index2 < 10; index2++) {
					BlockHitResult sourceblockhitresult = entity.m_9236_().m_45547_((new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(1.+ index2)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)));
					BlockPos a1 = BlockPos.m_274561_(x+ index0, sourceblockhitresult.m_82425_().m_123342_(), z+ index1);
					// The state is read once and tested against BlockTags.f_13035_, f_13106_ and
					// f_13061_; a match on any one of them is enough.
					BlockState blockstate = world.m_8055_(a1);
					if (blockstate.m_204336_(BlockTags.f_13035_) || blockstate.m_204336_(BlockTags.f_13106_) || blockstate.m_204336_(BlockTags.f_13061_))
						world.m_46961_(a1, false);
				}
			}
		}
	}
}
