/*
 * Returns true only when no SpawnTriggerEntityyEntity and no ThemoleEntity is inside a box 2000
 * blocks wide centred on the point (1000 each way), the block at the point is empty, and it is not
 * daytime; a world that is not a Level counts as not day.
 */
package net.mcreator.themole.procedures;

import net.mcreator.themole.entity.SpawnTriggerEntityyEntity;
import net.mcreator.themole.entity.ThemoleEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class OneExistrealProcedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z) {
		return (world.m_6443_(SpawnTriggerEntityyEntity.class, AABB.m_165882_(new Vec3(x, y, z), 2000, 2000, 2000), e -> true).isEmpty() && (world.m_6443_(ThemoleEntity.class, AABB.m_165882_(new Vec3(x, y, z), 2000, 2000, 2000), e -> true).isEmpty() && ((world.m_46859_(BlockPos.m_274561_(x, y, z))) && ((!(world instanceof Level _lvl) || !_lvl.m_46461_())))));
	}
}
