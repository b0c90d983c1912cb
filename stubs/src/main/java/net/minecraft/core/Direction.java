// Stand-in for Minecraft 1.20.1's Direction: the six block faces with their unit steps.
package net.minecraft.core;

public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	final int x, y, z;

	Direction(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	// The face a movement (dx, dy, dz) mostly points to.
	public static Direction nearest(double dx, double dy, double dz) {
		double ax = Math.abs(dx), ay = Math.abs(dy), az = Math.abs(dz);
		if (ax >= ay && ax >= az)
			return dx < 0 ? WEST : EAST;
		if (ay >= az)
			return dy < 0 ? DOWN : UP;
		return dz < 0 ? NORTH : SOUTH;
	}
}
