package net.mcreator.themole.entity.model;

import net.mcreator.themole.entity.ThemoleEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mole. Animation and geometry are fixed files, while the texture file name
 * comes from the entity, so one model serves every skin.
 */
public class ThemoleModel extends GeoModel<ThemoleEntity> {
	@Override
	public ResourceLocation getAnimationResource(ThemoleEntity entity) {
		return new ResourceLocation("the_mole", "animations/the_mole.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ThemoleEntity entity) {
		return new ResourceLocation("the_mole", "geo/the_mole.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ThemoleEntity entity) {
		// getTexture() must name a file under textures/entities without the .png suffix; a missing
		// file leaves the mole untextured.
		return new ResourceLocation("the_mole", "textures/entities/" + entity.getTexture() + ".png");
	}

}
