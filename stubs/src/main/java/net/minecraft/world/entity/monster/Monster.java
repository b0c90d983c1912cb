// Stand-in for Minecraft 1.20.1's Monster: a hostile mob; spawns in the dark on solid ground.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Monster extends PathfinderMob {
	protected Monster(EntityType<? extends Monster> type, Level level) {
		super(type, level);
		f_21364_ = 5;
	}

	@Override
	public SoundSource m_5720_() {
		return SoundSource.HOSTILE;
	}

	// Dark (night, or no sky light) and a solid block below.
	public static boolean m_219013_(EntityType<? extends Monster> type, ServerLevelAccessor accessor, MobSpawnType reason, BlockPos pos, RandomSource random) {
		ServerLevel level = accessor.m_6018_();
		return (!level.m_46461_() || level.m_45517_(LightLayer.SKY, pos) == 0) && level.m_8055_(pos.m_7495_()).m_280296_();
	}
}
