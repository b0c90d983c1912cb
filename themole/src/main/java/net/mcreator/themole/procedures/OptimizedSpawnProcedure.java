/*
 * Now and then starts a mole near a player at night by placing a spawn-animation entity rather
 * than the mole itself. A call goes ahead only on a game tick divisible by 400, when the day time
 * is between 12000 and 23000, on a 1-in-200 roll, and only if no mole is within 200 blocks of the
 * player's bounding box.
 */
package net.mcreator.themole.procedures;

import java.util.List;
import java.util.Random;

import net.mcreator.themole.entity.SpawnAnimationEntityEntity;
import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.init.TheMoleModEntities;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class OptimizedSpawnProcedure {
	private static final int CHECK_INTERVAL_TICKS = 400; // Check every 20 seconds
	private static final int SPAWN_CHANCE = 200; // 1 in 200 chance per check
	private static final Random RANDOM = new Random();
	private static final int MIN_DISTANCE = 10;
	private static final int MAX_DISTANCE = 30;

	public static void execute(LevelAccessor world, ServerPlayer player) {
		if (!(world instanceof ServerLevel serverLevel))
			return;
		if (serverLevel.m_46467_() % CHECK_INTERVAL_TICKS != 0)
			return;
		long timeOfDay = serverLevel.m_46468_() % 24000;
		if (timeOfDay < 12000 || timeOfDay > 23000)
			return;
		if (RANDOM.nextInt(SPAWN_CHANCE) != 0)
			return;
		List<ThemoleEntity> existingEntities = serverLevel.m_45976_(ThemoleEntity.class, player.m_20191_().m_82400_(200.0));
		if (!existingEntities.isEmpty())
			return;
		double angle = RANDOM.nextDouble() * Math.PI * 2;
		// Distance is uniform in [10, 30) and the angle in [0, 2π); for example, angle 0 and
		// distance 20 put the spawn 20 blocks along +X from the player with Z unchanged.
		double distance = MIN_DISTANCE + (RANDOM.nextDouble() * (MAX_DISTANCE - MIN_DISTANCE));
		double spawnX = player.m_20185_() + distance * Math.cos(angle);
		double spawnZ = player.m_20189_() + distance * Math.sin(angle);
		// The Y comes from the height map that ignores leaves, so the entity is placed on the
		// ground and not on top of leaves.
		int spawnY = serverLevel.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(spawnX), (int) Math.floor(spawnZ));
		SpawnAnimationEntityEntity entity = TheMoleModEntities.SPAWN_ANIMATION_ENTITY.get().m_20615_(serverLevel);
		if (entity != null) {
			entity.m_7678_(spawnX, spawnY, spawnZ, 0.0F, 0.0F);
			serverLevel.m_7967_(entity);
		}
	}
}
