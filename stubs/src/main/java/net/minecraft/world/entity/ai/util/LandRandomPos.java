// Stand-in for Minecraft 1.20.1's LandRandomPos: a random dry spot to stand on near the mob.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
	// Up to 10 tries: a random offset within the ranges, moved up out of solid blocks and down onto the ground.
	@Nullable
	public static Vec3 m_148488_(PathfinderMob mob, int horizontal, int vertical) {
		RandomSource r = mob.m_217043_();
		Level level = mob.m_9236_();
		for (int i = 0; i < 10; i++) {
			BlockPos p = mob.m_20183_().m_7918_(r.m_188503_(2 * horizontal + 1) - horizontal, r.m_188503_(2 * vertical + 1) - vertical, r.m_188503_(2 * horizontal + 1) - horizontal);
			for (int k = 0; k < vertical && level.m_8055_(p).m_280296_(); k++)
				p = p.m_7494_();
			for (int k = 0; k < vertical && !level.m_8055_(p.m_7495_()).m_280296_(); k++)
				p = p.m_7495_();
			if (!level.m_8055_(p).m_280296_() && level.m_8055_(p).m_60819_().m_76178_() && level.m_8055_(p.m_7495_()).m_280296_() && !level.m_8055_(p.m_7494_()).m_280296_())
				return Vec3.m_82539_(p);
		}
		return null;
	}
}
