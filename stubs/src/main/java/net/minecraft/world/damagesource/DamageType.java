// Stand-in for Minecraft 1.20.1's DamageType: the registry element behind a damage type key.
package net.minecraft.world.damagesource;

public final class DamageType {
	private DamageType() {
	}
}
