// Stand-in for Minecraft 1.20.1's Heightmap: which blocks count when finding a column's top.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
	public enum Types {
		WORLD_SURFACE_WG, WORLD_SURFACE, OCEAN_FLOOR_WG, OCEAN_FLOOR, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES;

		// True when the block counts as the column's top for this heightmap.
		public boolean counts(BlockState s) {
			boolean blocking = s.m_280296_() || !s.m_60819_().m_76178_();
			return switch (this) {
				case WORLD_SURFACE_WG, WORLD_SURFACE -> !s.m_60795_();
				case OCEAN_FLOOR_WG, OCEAN_FLOOR -> s.m_280296_();
				case MOTION_BLOCKING -> blocking;
				case MOTION_BLOCKING_NO_LEAVES -> blocking && !(s.m_60734_() instanceof LeavesBlock);
			};
		}
	}
}
