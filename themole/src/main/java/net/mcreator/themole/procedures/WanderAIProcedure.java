package net.mcreator.themole.procedures;

import net.mcreator.themole.entity.ThemoleEntity;

public class WanderAIProcedure {
	// A mole only wanders while it has no target.
	public static boolean canStart(ThemoleEntity mole) {
		return mole.m_5448_() == null;
	}
}
