/*
 * Resolves GeckoLib assets for TriggerGrabMoleEntity the same way as the GrabMoleEntity model:
 * fixed yebok animation and geometry, and a texture named by the entity.
 */
package net.mcreator.themole.entity.model;

import net.mcreator.themole.entity.TriggerGrabMoleEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class TriggerGrabMoleModel extends GeoModel<TriggerGrabMoleEntity> {
	@Override
	public ResourceLocation getAnimationResource(TriggerGrabMoleEntity entity) {
		return new ResourceLocation("the_mole", "animations/yebok.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(TriggerGrabMoleEntity entity) {
		return new ResourceLocation("the_mole", "geo/yebok.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(TriggerGrabMoleEntity entity) {
		// Places the entity's texture name between textures/entities/ and .png, so "grab" becomes
		// the_mole:textures/entities/grab.png.
		return new ResourceLocation("the_mole", "textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(TriggerGrabMoleEntity animatable, long instanceId, AnimationState animationState) {
		// Adds nothing to GeckoLib's default handling.
		super.setCustomAnimations(animatable, instanceId, animationState);
	}

}
