/*
 * One static procedure that despawns an entity by time of day; a world that is not a Level never
 * counts as daytime.
 */
package net.mcreator.themole.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class DaytimedespawnProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		// A null entity returns early, before its level is read.
		if (entity == null)
			return;
		// removes the entity during daytime, server side only
		if ((world instanceof Level _lvl ? _lvl.m_46461_() : false) && !entity.f_19853_.m_5776_())
			entity.m_146870_();
	}
}
