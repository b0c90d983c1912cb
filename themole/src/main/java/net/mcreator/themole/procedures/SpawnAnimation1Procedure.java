/*
 * Turns each spawn-animation entity into a mole on the server: when one joins a server level, it
 * starts the "appearing" animation and schedules a task with a delay of 90 through
 * queueServerWork.
 */
package net.mcreator.themole.procedures;

import net.mcreator.themole.TheMoleMod;
import net.mcreator.themole.entity.SpawnAnimationEntityEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mole")
public class SpawnAnimation1Procedure {
	@SubscribeEvent
	public static void onEntitySpawned(EntityJoinLevelEvent event) {
		if (event.getLevel().m_5776_())
			return;
		Entity entity = event.getEntity();
		execute(entity);
	}

	public static void execute(Entity entity) {
		if (!(entity instanceof SpawnAnimationEntityEntity animEntity))
			return;

		if (entity.m_9236_() instanceof ServerLevel serverLevel) {
			animEntity.setAnimation("appearing");

			// If the animation entity is removed before the task runs, no mole appears; otherwise
			// the mole spawns at the entity's current position, which is read before the entity is
			// discarded.
			TheMoleMod.queueServerWork(90, () -> {
				if (entity.m_213877_())
					return;
				SpawnMoleProcedure.execute(serverLevel, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
				entity.m_142687_(Entity.RemovalReason.DISCARDED);
			});
		}
	}
}
