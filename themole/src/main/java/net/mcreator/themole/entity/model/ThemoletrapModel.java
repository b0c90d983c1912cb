/*
 * Resolves the trap mole's GeckoLib resources. Animation and geometry paths are constants shared
 * with the other moles, while the texture comes from the entity being rendered.
 */
package net.mcreator.themole.entity.model;

import net.mcreator.themole.entity.ThemoletrapEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ThemoletrapModel extends GeoModel<ThemoletrapEntity> {
	@Override
	public ResourceLocation getAnimationResource(ThemoletrapEntity entity) {
		return new ResourceLocation("the_mole", "animations/the_mole.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ThemoletrapEntity entity) {
		return new ResourceLocation("the_mole", "geo/the_mole.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ThemoletrapEntity entity) {
		// For example, a getTexture() value of "x" gives the_mole:textures/entities/x.png; a
		// missing file there leaves the model untextured.
		return new ResourceLocation("the_mole", "textures/entities/" + entity.getTexture() + ".png");
	}

}
