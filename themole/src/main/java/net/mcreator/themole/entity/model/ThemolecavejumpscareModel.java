/*
 * Points GeckoLib at the resources used to draw the jumpscare variant of the cave mole. It reuses
 * the same animation and geometry files as the other mole models, so only the texture can differ.
 */
package net.mcreator.themole.entity.model;

import net.mcreator.themole.entity.ThemolecavejumpscareEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ThemolecavejumpscareModel extends GeoModel<ThemolecavejumpscareEntity> {
	@Override
	public ResourceLocation getAnimationResource(ThemolecavejumpscareEntity entity) {
		return new ResourceLocation("the_mole", "animations/the_mole.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ThemolecavejumpscareEntity entity) {
		return new ResourceLocation("the_mole", "geo/the_mole.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ThemolecavejumpscareEntity entity) {
		// The path is built on each call from the entity's getTexture() value plus a ".png"
		// suffix, so a texture change on the entity shows up without a new model.
		return new ResourceLocation("the_mole", "textures/entities/" + entity.getTexture() + ".png");
	}

}
