// Stand-in for Minecraft 1.20.1's MobSpawnType: why a mob is being spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
	NATURAL, SPAWNER, EVENT, COMMAND, SPAWN_EGG
}
