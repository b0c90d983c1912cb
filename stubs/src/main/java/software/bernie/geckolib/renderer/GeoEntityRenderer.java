// Stand-in for GeckoLib 4's GeoEntityRenderer: resolves the model's files and animates the entity; nothing is drawn.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

import java.io.IOException;
import java.io.UncheckedIOException;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
	protected final GeoModel<T> model;

	public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
		super(context);
		this.model = model;
	}

	public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		return RenderType.m_110473_(texture);
	}

	/**
	 * Nothing in this stub calls it, while GeckoLib uses it as the largest angle, in degrees, that
	 * a dying entity tips over to.
	 */
	protected float getDeathMaxRotation(T animatable) {
		return 90;
	}

	@Override
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		GeoModel.readJson(model.getModelResource(entity));
		ResourceLocation texture = model.getTextureResource(entity);
		try {
			GeoModel.openResource(texture).close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		getRenderType(entity, texture, bufferSource, partialTick);
		model.handleAnimations(entity, entity.m_19879_(), new AnimationState<>(entity, partialTick));
	}
}
