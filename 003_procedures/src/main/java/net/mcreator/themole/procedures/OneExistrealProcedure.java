package net.mcreator.themole.procedures;

import net.mcreator.themole.entity.SpawnTriggerEntityyEntity;
import net.mcreator.themole.entity.ThemoleEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class OneExistrealProcedure {
	// true when neither a spawn trigger nor a mole is in the 2000-block box around the position
	public static boolean execute(LevelAccessor world, double x, double y, double z) {
		// The && short-circuits, so the mole lookup runs only when no spawn trigger was found. Any
		// single trigger or mole yields false, and so do several.
		return world.m_6443_(SpawnTriggerEntityyEntity.class, AABB.m_165882_(new Vec3(x, y, z), 2000, 2000, 2000), e -> true).isEmpty()
				&& world.m_6443_(ThemoleEntity.class, AABB.m_165882_(new Vec3(x, y, z), 2000, 2000, 2000), e -> true).isEmpty();
	}
}
