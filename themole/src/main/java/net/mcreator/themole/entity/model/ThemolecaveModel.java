/*
 * Supplies GeckoLib with the cave mole's animation, geometry and texture locations. The first two
 * are fixed paths shared with the other mole models; the texture is rebuilt from the entity on
 * every call.
 */
package net.mcreator.themole.entity.model;

import net.mcreator.themole.entity.ThemolecaveEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ThemolecaveModel extends GeoModel<ThemolecaveEntity> {
	@Override
	public ResourceLocation getAnimationResource(ThemolecaveEntity entity) {
		return new ResourceLocation("the_mole", "animations/the_mole.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ThemolecaveEntity entity) {
		return new ResourceLocation("the_mole", "geo/the_mole.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ThemolecaveEntity entity) {
		// The texture name varies per entity: a getTexture() result of "x" resolves to
		// the_mole:textures/entities/x.png, so each name it can return needs a matching PNG.
		return new ResourceLocation("the_mole", "textures/entities/" + entity.getTexture() + ".png");
	}

}
