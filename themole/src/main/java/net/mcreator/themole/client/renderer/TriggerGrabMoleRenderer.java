/*
 * Renders TriggerGrabMoleEntity via GeckoLib with a TriggerGrabMoleModel. The constructor sets an
 * inherited field to 0.5f, the render type is taken from the texture, and each draw is forwarded
 * to the superclass.
 */
package net.mcreator.themole.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themole.entity.TriggerGrabMoleEntity;
import net.mcreator.themole.entity.model.TriggerGrabMoleModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TriggerGrabMoleRenderer extends GeoEntityRenderer<TriggerGrabMoleEntity> {
	public TriggerGrabMoleRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new TriggerGrabMoleModel());
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(TriggerGrabMoleEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The render type comes from the texture only; the remaining arguments are not read.
		return RenderType.m_110473_(texture);
	}

	@Override
	public void m_7392_(TriggerGrabMoleEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		// Passes 1f for x, y and z, then forwards the untouched arguments to the superclass
		// render.
		poseStack.m_85841_(1f, 1f, 1f);
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}

	@Override
	protected float getDeathMaxRotation(TriggerGrabMoleEntity entityLivingBaseIn) {
		// Zero here keeps the model from rotating over on death.
		return 0;
	}
}
