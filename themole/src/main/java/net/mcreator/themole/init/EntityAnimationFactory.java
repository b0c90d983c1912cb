/*
 * On every living-entity tick, hands a pending animation request to the entity that owns it. Ten
 * mole entity types are checked in turn; for each match, a synced animation name other than the
 * "undefined" sentinel is reset to that sentinel and copied into the entity's animationprocedure
 * field. The synced value acts as a one-shot request slot, while animationprocedure keeps the last
 * name received.
 */
package net.mcreator.themole.init;

import net.mcreator.themole.entity.CrawlingMoleEntity;
import net.mcreator.themole.entity.DespawnAnimEntity;
import net.mcreator.themole.entity.GrabMoleEntity;
import net.mcreator.themole.entity.SpawnAnimationEntityEntity;
import net.mcreator.themole.entity.SpawnTriggerEntityyEntity;
import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.entity.ThemolecaveEntity;
import net.mcreator.themole.entity.ThemolecavejumpscareEntity;
import net.mcreator.themole.entity.ThemoletrapEntity;
import net.mcreator.themole.entity.TriggerGrabMoleEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * No bus is given, so the handler is on the Forge game event bus, where LivingTickEvent is posted,
 * not on the mod bus used by the registration classes.
 */
@Mod.EventBusSubscriber(modid = "the_mole")
public class EntityAnimationFactory {
	// Moves a pending synced animation into the entity's animation procedure and clears the synced value
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// Guards against a missing event or entity before any type test; such a tick is simply
		// skipped.
		if (event == null || event.getEntity() == null) {
			return;
		}
		LivingEntity entity = event.getEntity();
		if (entity instanceof ThemoleEntity animatable) {
			String animation = animatable.getSyncedAnimation();
			// Any name other than the exact string "undefined" counts as a request; equals is
			// case-sensitive, so "Undefined" would be copied.
			if (!animation.equals("undefined")) {
				// The request was already read into the local animation, so resetting the synced
				// value first cannot lose it.
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animation;
			}
		}
		// Each type has its own if rather than else-if, so the checks do not stop at the first
		// match; every branch repeats the same read, reset and copy steps.
		if (entity instanceof SpawnTriggerEntityyEntity animatable) {
			String animation = animatable.getSyncedAnimation();
			if (!animation.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animation;
			}
		}
		if (entity instanceof DespawnAnimEntity animatable) {
			String animation = animatable.getSyncedAnimation();
			if (!animation.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animation;
			}
		}
		if (entity instanceof CrawlingMoleEntity animatable) {
			String animation = animatable.getSyncedAnimation();
			if (!animation.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animation;
			}
		}
		if (entity instanceof SpawnAnimationEntityEntity animatable) {
			String animation = animatable.getSyncedAnimation();
			if (!animation.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animation;
			}
		}
		if (entity instanceof GrabMoleEntity animatable) {
			String animation = animatable.getSyncedAnimation();
			if (!animation.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animation;
			}
		}
		if (entity instanceof TriggerGrabMoleEntity animatable) {
			String animation = animatable.getSyncedAnimation();
			if (!animation.equals("undefined")) {
				animatable.setAnimation("undefined");
				animatable.animationprocedure = animation;
			}
		}
		// The last three types, bound as syncable instead of animatable, are the ones
		// TheMoleModEntities registers with a custom client factory; the steps themselves are
		// unchanged.
		if (entity instanceof ThemoletrapEntity syncable) {
			String animation = syncable.getSyncedAnimation();
			if (!animation.equals("undefined")) {
				syncable.setAnimation("undefined");
				syncable.animationprocedure = animation;
			}
		}
		if (entity instanceof ThemolecaveEntity syncable) {
			String animation = syncable.getSyncedAnimation();
			if (!animation.equals("undefined")) {
				syncable.setAnimation("undefined");
				syncable.animationprocedure = animation;
			}
		}
		if (entity instanceof ThemolecavejumpscareEntity syncable) {
			String animation = syncable.getSyncedAnimation();
			if (!animation.equals("undefined")) {
				syncable.setAnimation("undefined");
				syncable.animationprocedure = animation;
			}
		}
	}
}
