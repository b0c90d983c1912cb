/*
 * Draws CrawlingMoleEntity through GeckoLib with a CrawlingMoleModel. The constructor sets an
 * inherited field to 0.5f, the render type comes from the texture alone, and each render call goes
 * straight to the superclass.
 */
package net.mcreator.themole.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themole.entity.CrawlingMoleEntity;
import net.mcreator.themole.entity.model.CrawlingMoleModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CrawlingMoleRenderer extends GeoEntityRenderer<CrawlingMoleEntity> {
	public CrawlingMoleRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new CrawlingMoleModel());
		f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(CrawlingMoleEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Only the texture decides the render type; the buffer source and partial tick are
		// ignored.
		return RenderType.m_110473_(texture);
	}

	@Override
	public void m_7392_(CrawlingMoleEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		// Passes 1f for each axis to the pose stack, then hands the unchanged arguments to the
		// GeckoLib render.
		poseStack.m_85841_(1f, 1f, 1f);
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}

	@Override
	protected float getDeathMaxRotation(CrawlingMoleEntity entityLivingBaseIn) {
		// A zero maximum means no death rotation, so the model does not tip over as it dies.
		return 0.0F;
	}
}
