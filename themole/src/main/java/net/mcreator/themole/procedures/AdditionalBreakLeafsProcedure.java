/*
 * Destroys blocks in the BlockTags.f_13035_ tag, without drops, at four fixed diagonal columns
 * around (x, z). It acts only when the entity is a ThemoleEntity and the MOLE_GRIEFING game rule
 * is on. In each of the four loops, ten rays of length 1 to 10 go from the entity's eye along its
 * look direction. Only the Y of the block each ray reaches is used; X and Z come from that loop's
 * fixed offset.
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

public class AdditionalBreakLeafsProcedure {
	public static void execute(LevelAccessor world, double x, double z, Entity entity) {
		if (entity == null)
			return;
		if (!(entity instanceof ThemoleEntity))
			return;
		if (!world.m_6106_().m_5470_().m_46207_(TheMoleModGameRules.MOLE_GRIEFING)) {
			return;
		}

		// With the eye at Y 64.5 looking level and nothing hit, each ray ends at Y 64.5, which
		// BlockPos.m_274561_ floors to 64, so all ten steps test the same block. Once a ray hits
		// something, every longer ray stops at that same first hit and repeats its height.
		for (int index0 = 0; index0 < 10; index0++) {
			BlockHitResult sourceblockhitresult = entity.m_9236_().m_45547_((new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((1 + index0))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)));
			// The offset is added before flooring, so x = 10.3 gives column floor(14.3) = 14.
			BlockPos px4 = BlockPos.m_274561_(x + 4, sourceblockhitresult.m_82425_().m_123342_(), z + 4);
			if (world.m_8055_(px4).m_204336_(BlockTags.f_13035_)) {
				world.m_46961_(px4, false);
			}
		}
		for (int index1 = 0; index1 < 10; index1++) {
			BlockHitResult sourceblockhitresult = entity.m_9236_().m_45547_((new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((1 + index1))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)));
			BlockPos px5 = BlockPos.m_274561_(x + 5, sourceblockhitresult.m_82425_().m_123342_(), z + 5);
			if (world.m_8055_(px5).m_204336_(BlockTags.f_13035_)) {
				world.m_46961_(px5, false);
			}
		}
		for (int index2 = 0; index2 < 10; index2++) {
			BlockHitResult sourceblockhitresult = entity.m_9236_().m_45547_((new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((1 + index2))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)));
			// The last two loops mirror the first two through the point, using offsets -4 and -5
			// on both axes.
			BlockPos mx4 = BlockPos.m_274561_(x - 4, sourceblockhitresult.m_82425_().m_123342_(), z - 4);
			if (world.m_8055_(mx4).m_204336_(BlockTags.f_13035_)) {
				world.m_46961_(mx4, false);
			}
		}
		for (int index3 = 0; index3 < 10; index3++) {
			BlockHitResult sourceblockhitresult = entity.m_9236_().m_45547_((new ClipContext(entity.m_20299_(1), entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_((1 + index3))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)));
			BlockPos mx5 = BlockPos.m_274561_(x - 5, sourceblockhitresult.m_82425_().m_123342_(), z - 5);
			if (world.m_8055_(mx5).m_204336_(BlockTags.f_13035_)) {
				world.m_46961_(mx5, false);
			}
		}
	}
}
