// Stand-in for Minecraft 1.20.1's DamageTypes: the damage type keys the mod tests (plus the ones the stand-in deals).
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
	public static final ResourceKey<DamageType> f_268450_ = key("lightning_bolt"), f_268482_ = key("dragon_breath"), f_268493_ = key("wither"),
			f_268526_ = key("falling_anvil"), f_268565_ = key("explosion"), f_268585_ = key("cactus"), f_268612_ = key("in_wall"),
			f_268641_ = key("wither_skull"), f_268659_ = key("falling_block"), f_268669_ = key("stalagmite"), f_268671_ = key("fall"),
			f_268714_ = key("trident"), f_268722_ = key("drown");
	/**
	 * Public in vanilla; here visible only within this package, for DamageSources.
	 */
	static final ResourceKey<DamageType> GENERIC = key("generic"), MOB_ATTACK = key("mob_attack"), PLAYER_ATTACK = key("player_attack"), ARROW = key("arrow");

	private static ResourceKey<DamageType> key(String id) {
		return ResourceKey.create("damage_type", new ResourceLocation(id));
	}
}
