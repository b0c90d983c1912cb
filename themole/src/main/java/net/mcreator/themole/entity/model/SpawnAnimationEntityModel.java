/*
 * Gives GeckoLib the resource locations for SpawnAnimationEntityEntity, reusing the yebok
 * animation and geometry files and taking the texture name from the entity.
 */
package net.mcreator.themole.entity.model;

import net.mcreator.themole.entity.SpawnAnimationEntityEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class SpawnAnimationEntityModel extends GeoModel<SpawnAnimationEntityEntity> {
	@Override
	public ResourceLocation getAnimationResource(SpawnAnimationEntityEntity entity) {
		return new ResourceLocation("the_mole", "animations/yebok.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SpawnAnimationEntityEntity entity) {
		return new ResourceLocation("the_mole", "geo/yebok.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SpawnAnimationEntityEntity entity) {
		// For a getTexture() value of "yebok" the result is the_mole:textures/entities/yebok.png;
		// the ".png" suffix is added here, so the entity returns the bare name.
		return new ResourceLocation("the_mole", "textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(SpawnAnimationEntityEntity animatable, long instanceId, AnimationState animationState) {
		super.setCustomAnimations(animatable, instanceId, animationState);
	}

}
