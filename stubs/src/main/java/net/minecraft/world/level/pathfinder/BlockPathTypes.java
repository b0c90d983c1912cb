// Stand-in for Minecraft 1.20.1's BlockPathTypes: kinds of path node a mob may weigh.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
	BLOCKED, OPEN, WALKABLE, WATER, LAVA, LEAVES
}
