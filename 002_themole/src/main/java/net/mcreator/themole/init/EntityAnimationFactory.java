package net.mcreator.themole.init;

import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.entity.ThemolecaveEntity;
import net.mcreator.themole.entity.ThemolecavejumpscareEntity;
import net.mcreator.themole.entity.ThemoletrapEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Runs on every living tick and copies a requested animation from synced entity data into
 * animationprocedure, where the entity reads it.
 */
@Mod.EventBusSubscriber
public class EntityAnimationFactory {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		if (event != null && event.getEntity() != null) {
			if (event.getEntity() instanceof ThemoleEntity syncable) {
				String animation = syncable.getSyncedAnimation();
				// "undefined" means no pending request. The value is reset before it is copied, so
				// each request is used once and not played again next tick.
				if (!animation.equals("undefined")) {
					syncable.setAnimation("undefined");
					syncable.animationprocedure = animation;
				}
			}
			// Each entity type gets the same handling, so a new mole variant needs its own block
			// here or its synced animations are never picked up.
			if (event.getEntity() instanceof ThemoletrapEntity syncable) {
				String animation = syncable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					syncable.setAnimation("undefined");
					syncable.animationprocedure = animation;
				}
			}
			if (event.getEntity() instanceof ThemolecaveEntity syncable) {
				String animation = syncable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					syncable.setAnimation("undefined");
					syncable.animationprocedure = animation;
				}
			}
			if (event.getEntity() instanceof ThemolecavejumpscareEntity syncable) {
				String animation = syncable.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					syncable.setAnimation("undefined");
					syncable.animationprocedure = animation;
				}
			}
		}
	}
}
