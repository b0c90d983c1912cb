/*
 * Points GeckoLib at the yebok animation and geometry files for ThemoleEntity and at a texture
 * whose file name the entity provides.
 */
package net.mcreator.themole.entity.model;

import net.mcreator.themole.entity.ThemoleEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class ThemoleModel extends GeoModel<ThemoleEntity> {
	@Override
	public ResourceLocation getAnimationResource(ThemoleEntity entity) {
		return new ResourceLocation("the_mole", "animations/yebok.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ThemoleEntity entity) {
		return new ResourceLocation("the_mole", "geo/yebok.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ThemoleEntity entity) {
		return new ResourceLocation("the_mole", "textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(ThemoleEntity animatable, long instanceId, AnimationState animationState) {
		// Calls straight through to GeckoLib's implementation; per-frame bone changes for this
		// entity would be added after this call.
		super.setCustomAnimations(animatable, instanceId, animationState);
	}

}
