/*
 * Hooks SpawnTriggerEntityyEntity into GeckoLib rendering with a SpawnTriggerEntityyModel. It sets
 * an inherited field to 0.5f in the constructor, derives the render type from the texture, and
 * passes each render call to the superclass.
 */
package net.mcreator.themole.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themole.entity.SpawnTriggerEntityyEntity;
import net.mcreator.themole.entity.model.SpawnTriggerEntityyModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SpawnTriggerEntityyRenderer extends GeoEntityRenderer<SpawnTriggerEntityyEntity> {
	public SpawnTriggerEntityyRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new SpawnTriggerEntityyModel());
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(SpawnTriggerEntityyEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Uses only the texture to build the render type.
		return RenderType.m_110473_(texture);
	}

	@Override
	public void m_7392_(SpawnTriggerEntityyEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		// The pose stack receives 1f on each axis before the superclass render gets the same
		// arguments.
		poseStack.m_85841_(1f, 1f, 1f);
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}

	@Override
	protected float getDeathMaxRotation(SpawnTriggerEntityyEntity entityLivingBaseIn) {
		// A maximum of 0 disables the sideways tilt while dying.
		return 0;
	}
}
