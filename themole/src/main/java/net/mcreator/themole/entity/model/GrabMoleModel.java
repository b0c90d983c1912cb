/*
 * Maps a GrabMoleEntity to its GeckoLib assets; animation and geometry point at the shared yebok
 * files, and the texture path is assembled from the entity's own getTexture() result.
 */
package net.mcreator.themole.entity.model;

import net.mcreator.themole.entity.GrabMoleEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GrabMoleModel extends GeoModel<GrabMoleEntity> {
	@Override
	public ResourceLocation getAnimationResource(GrabMoleEntity entity) {
		return new ResourceLocation("the_mole", "animations/yebok.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(GrabMoleEntity entity) {
		return new ResourceLocation("the_mole", "geo/yebok.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(GrabMoleEntity entity) {
		// No check is made on the returned name, so it must match a PNG under textures/entities/
		// in the the_mole namespace.
		return new ResourceLocation("the_mole", "textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(GrabMoleEntity animatable, long instanceId, AnimationState animationState) {
		super.setCustomAnimations(animatable, instanceId, animationState);
	}

}
