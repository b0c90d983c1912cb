/*
 * Tells GeckoLib which animation, geometry and texture files draw a CrawlingMoleEntity; the first
 * two are the fixed yebok files the other model classes also use, and only the texture varies per
 * entity.
 */
package net.mcreator.themole.entity.model;

import net.mcreator.themole.entity.CrawlingMoleEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class CrawlingMoleModel extends GeoModel<CrawlingMoleEntity> {
	@Override
	public ResourceLocation getAnimationResource(CrawlingMoleEntity entity) {
		return new ResourceLocation("the_mole", "animations/yebok.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CrawlingMoleEntity entity) {
		return new ResourceLocation("the_mole", "geo/yebok.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CrawlingMoleEntity entity) {
		// Built on each call from entity.getTexture(), so a returned name of "grey" loads
		// textures/entities/grey.png in the the_mole namespace.
		return new ResourceLocation("the_mole", "textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(CrawlingMoleEntity animatable, long instanceId, AnimationState animationState) {
		super.setCustomAnimations(animatable, instanceId, animationState);
	}

}
