// Stand-in for Minecraft 1.20.1's Pose: the body pose of an entity.
package net.minecraft.world.entity;

public enum Pose {
	STANDING, CROUCHING, SWIMMING, DYING
}
