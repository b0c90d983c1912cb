/*
 * For a ThemoleEntity with MOLE_GRIEFING on, sweeps six columns at X offsets 2 and 3 and Z offsets
 * 1 to 3. The heights come from ten eye rays of growing length. BlockTags.f_13035_ blocks are
 * destroyed at every step. At two of the columns, the third step can also remove a block of any
 * kind whose hardness is below 50. Nothing destroyed here drops items.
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

public class IhateitProcedure {
    public static void execute(LevelAccessor world, double x, double z, Entity entity) {
        if (!(entity instanceof ThemoleEntity)) return;
        // Only do anything if griefing is allowed
        if (!world.m_6106_().m_5470_().m_46207_(TheMoleModGameRules.MOLE_GRIEFING)) return;

        int depth = 10; // forward trace per column

        for (int index0 : new int[]{2, 3}) {
            for (int index1 : new int[]{1, 2, 3}) {
                for (int index2 = 0; index2 < depth; index2++) {
                    // A ray of length 1 + index2 along the look direction stops at the first block
                    // outline; its block position supplies the Y, so only height follows the
                    // entity's gaze.
                    BlockHitResult sourceblockhitresult =
                            entity.m_9236_().m_45547_(
                                    new ClipContext(
                                            entity.m_20299_(1),
                                            entity.m_20299_(1).m_82549_(entity.m_20252_(1).m_82490_(1 + index2)),
                                            ClipContext.Block.OUTLINE,
                                            ClipContext.Fluid.NONE,
                                            entity
                                    )
                            );

                    // X and Z come from the fixed offsets, not from the hit, so the same column
                    // can be tested at up to ten different heights.
                    BlockPos px4 = BlockPos.m_274561_(
                            x + index0,
                            sourceblockhitresult.m_82425_().m_123342_(),
                            z + index1
                    );

                    // Always break leaves immediately
                    if (world.m_8055_(px4).m_204336_(BlockTags.f_13035_)) {
                        world.m_46961_(px4, false);
                        // Skips the hardness test for this step, since the block at this position
                        // has just been destroyed.
                        continue;
                    }

                    // On the THIRD step of (2,1) and (3,2), break non-unbreakable blocks (<50 hardness)
                    if (index2 == 2 && ((index0 == 2 && index1 == 1) || (index0 == 3 && index1 == 2))) {
                        BlockState st = world.m_8055_(px4);
                        float hardness = st.m_60800_(world, px4);
                        // -1 = unbreakable (bedrock, etc.) -> skip
                        if (hardness >= 0.0F && hardness < 50.0F) {
                            world.m_46961_(px4, false);
                        }
                    }
                }
            }
        }
    }
}
