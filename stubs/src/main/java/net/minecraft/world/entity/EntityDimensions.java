// Stand-in for Minecraft 1.20.1's EntityDimensions: an entity's width and height.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class EntityDimensions {
	public final float f_20377_, f_20378_;

	public EntityDimensions(float width, float height, boolean fixed) {
		f_20377_ = width;
		f_20378_ = height;
	}

	public static EntityDimensions m_20395_(float width, float height) {
		return new EntityDimensions(width, height, false);
	}

	// The box of this size standing at (x, y, z).
	public AABB box(double x, double y, double z) {
		double r = f_20377_ / 2.0;
		return new AABB(x - r, y, z - r, x + r, y + f_20378_, z + r);
	}
}
