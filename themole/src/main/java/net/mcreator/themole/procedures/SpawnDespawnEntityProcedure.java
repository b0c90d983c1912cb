package net.mcreator.themole.procedures;

import net.mcreator.themole.entity.DespawnAnimEntity;
import net.mcreator.themole.init.TheMoleModEntities;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;

/**
 * Spawns the despawn animation entity at the given point; the despawn chain does the rest.
 */
public class SpawnDespawnEntityProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (!(world instanceof ServerLevel serverLevel))
			return;
		DespawnAnimEntity entity = TheMoleModEntities.DESPAWN_ANIM.get().m_20615_(serverLevel);
		if (entity != null) {
			entity.m_7678_(x, y, z, 0.0F, 0.0F);
			serverLevel.m_7967_(entity);
		}
	}
}
