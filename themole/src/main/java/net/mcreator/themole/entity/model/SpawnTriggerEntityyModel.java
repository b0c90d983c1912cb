/*
 * Supplies the three GeckoLib asset locations for SpawnTriggerEntityyEntity; animation and
 * geometry are the same yebok files the other models use, while the texture follows the entity.
 */
package net.mcreator.themole.entity.model;

import net.mcreator.themole.entity.SpawnTriggerEntityyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class SpawnTriggerEntityyModel extends GeoModel<SpawnTriggerEntityyEntity> {
	@Override
	public ResourceLocation getAnimationResource(SpawnTriggerEntityyEntity entity) {
		return new ResourceLocation("the_mole", "animations/yebok.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SpawnTriggerEntityyEntity entity) {
		return new ResourceLocation("the_mole", "geo/yebok.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SpawnTriggerEntityyEntity entity) {
		// getTexture() is read fresh on every call, so a change on the entity takes effect on the
		// next lookup, with no caching in this model.
		return new ResourceLocation("the_mole", "textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(SpawnTriggerEntityyEntity animatable, long instanceId, AnimationState animationState) {
		super.setCustomAnimations(animatable, instanceId, animationState);
	}

}
