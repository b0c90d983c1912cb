package net.mcreator.themole.procedures;

import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.init.TheMoleModEntities;
import net.minecraft.server.level.ServerLevel;

/**
 * Spawns the mole where its spawn animation played; joining starts MolespawnProcedure.
 */
public class SpawnMoleProcedure {
	public static void execute(ServerLevel world, double x, double y, double z) {
		ThemoleEntity mole = TheMoleModEntities.THEMOLE.get().m_20615_(world);
		if (mole != null) {
			mole.m_7678_(x, y, z, world.f_46441_.m_188501_() * 360.0F, 0.0F);
			world.m_7967_(mole);
		}
	}
}
