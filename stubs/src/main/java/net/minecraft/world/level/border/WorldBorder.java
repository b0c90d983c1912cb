// Stand-in for Minecraft 1.20.1's WorldBorder: the default border, 29999984 blocks from the centre.
package net.minecraft.world.level.border;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WorldBorder {
	private static final double R = 29999984;

	public VoxelShape m_61946_() {
		return new VoxelShape(new AABB(-R, Double.NEGATIVE_INFINITY, -R, R, Double.POSITIVE_INFINITY, R));
	}
}
