// Stand-in for Minecraft 1.20.1's SoundEvents: the vanilla sounds the mod plays or looks up.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * These sound events are built directly from their ids and never registered, unlike Minecraft,
 * which registers each one.
 */
public class SoundEvents {
	public static final SoundEvent f_11910_ = of("entity.generic.death");
	public static final SoundEvent f_11913_ = of("entity.generic.explode");
	public static final SoundEvent f_11915_ = of("entity.generic.hurt");
	public static final SoundEvent f_11988_ = of("block.grass.break");
	public static final SoundEvent f_12442_ = of("block.stone.break");
	public static final SoundEvent f_12449_ = of("block.stone_pressure_plate.click_on");
	public static final SoundEvent f_12630_ = of("block.wood.break");
	public static final SoundEvent f_144108_ = of("block.deepslate.break");

	private static SoundEvent of(String id) {
		return SoundEvent.m_262824_(new ResourceLocation(id));
	}
}
