/*
 * Resolves the GeckoLib resources for DespawnAnimEntity: the same yebok animation and geometry
 * files the other models use, plus a texture chosen by the entity itself.
 */
package net.mcreator.themole.entity.model;

import net.mcreator.themole.entity.DespawnAnimEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class DespawnAnimModel extends GeoModel<DespawnAnimEntity> {
	@Override
	public ResourceLocation getAnimationResource(DespawnAnimEntity entity) {
		return new ResourceLocation("the_mole", "animations/yebok.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(DespawnAnimEntity entity) {
		return new ResourceLocation("the_mole", "geo/yebok.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(DespawnAnimEntity entity) {
		// The path is rebuilt on every call from getTexture(), so the entity can switch textures
		// while it is alive.
		return new ResourceLocation("the_mole", "textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(DespawnAnimEntity animatable, long instanceId, AnimationState animationState) {
		// Adds nothing beyond GeckoLib's default handling, so any per-frame bone changes would go
		// after this call.
		super.setCustomAnimations(animatable, instanceId, animationState);
	}

}
