package net.mcreator.themole.procedures;

import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.entity.TriggerGrabMoleEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class OnegrabProcedure {
	// true when neither a grab trigger nor a mole is in the 2000-block box around the position
	public static boolean execute(LevelAccessor world, double x, double y, double z) {
		// Same test as the spawn-trigger check, but with grab triggers. The mole lookup runs only
		// when no grab trigger was found, and any match returns false.
		return world.m_6443_(TriggerGrabMoleEntity.class, AABB.m_165882_(new Vec3(x, y, z), 2000, 2000, 2000), e -> true).isEmpty()
				&& world.m_6443_(ThemoleEntity.class, AABB.m_165882_(new Vec3(x, y, z), 2000, 2000, 2000), e -> true).isEmpty();
	}
}
