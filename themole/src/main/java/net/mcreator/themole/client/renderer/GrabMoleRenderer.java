/*
 * Gives GrabMoleEntity its GeckoLib renderer, backed by a GrabMoleModel. It sets an inherited
 * field to 0.5f, picks the render type from the texture, and otherwise defers to the superclass.
 */
package net.mcreator.themole.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themole.entity.GrabMoleEntity;
import net.mcreator.themole.entity.model.GrabMoleModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GrabMoleRenderer extends GeoEntityRenderer<GrabMoleEntity> {
	public GrabMoleRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new GrabMoleModel());
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(GrabMoleEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The render type depends on the texture alone; the other parameters play no part.
		return RenderType.m_110473_(texture);
	}

	@Override
	public void m_7392_(GrabMoleEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		// Each axis gets 1f before the superclass draws with the original arguments.
		poseStack.m_85841_(1f, 1f, 1f);
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}

	@Override
	protected float getDeathMaxRotation(GrabMoleEntity entityLivingBaseIn) {
		// Returning 0 keeps the body upright during its death.
		return 0;
	}
}
