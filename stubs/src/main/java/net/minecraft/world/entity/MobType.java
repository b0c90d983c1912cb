// Stand-in for Minecraft 1.20.1's MobType: the creature kind (only the plain one here).
package net.minecraft.world.entity;

public class MobType {
	public static final MobType f_21640_ = new MobType();
}
