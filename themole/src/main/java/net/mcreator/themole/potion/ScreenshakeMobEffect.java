package net.mcreator.themole.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * The the_mole:screenshake effect; the shaking itself is done by ScreenshakeProcedureProcedure
 * while a player has it.
 */
public class ScreenshakeMobEffect extends MobEffect {
	public ScreenshakeMobEffect() {
		super(MobEffectCategory.HARMFUL, -1);
	}
}
