/*
 * Drives the mole's block breaking: on every living entity tick it reads the entity's level and
 * position and passes them to execute, which stops when the MOLE_GRIEFING game rule is off and
 * otherwise runs ten breaking procedures in a fixed sequence. The handler fires for every living
 * entity, not only moles, so the shown callees filter for ThemoleEntity themselves.
 */
package net.mcreator.themole.procedures;

import net.mcreator.themole.init.TheMoleModGameRules;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MainProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		Entity entity = event.getEntity();
		LevelAccessor world = entity.m_9236_();
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		execute(world, x, y, z, entity);
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The shown callees repeat this game rule check; here it skips all ten calls at once when
		// griefing is off.
		if (!world.m_6106_().m_5470_().m_46207_(TheMoleModGameRules.MOLE_GRIEFING))
			return;
		// These run in this order each tick.
		BreakblocksProcedure.execute(world, x, z, entity);
		BreakleafsProcedure.execute(world, x, z, entity);
		AdditionalBreakLeafsProcedure.execute(world, x, z, entity);
		StillBreakingblocksProcedure.execute(world, x, y, z, entity);
		IhateitProcedure.execute(world, x, z, entity);
		Bl1Procedure.execute(world, x, y, z, entity);
		B2Procedure.execute(world, x, y, z, entity);
		Bl3Procedure.execute(world, x, y, z, entity);
		Bl4Procedure.execute(world, x, y, z, entity);
		MorebreakleafsProcedure.execute(world, x, z, entity);
	}
}
