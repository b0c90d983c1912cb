/*
 * Renders SpawnAnimationEntityEntity through GeckoLib using a SpawnAnimationEntityModel. The
 * constructor sets an inherited field to 0.5f, the render type comes from the texture, and every
 * draw goes to the superclass after a pose call of 1f per axis.
 */
package net.mcreator.themole.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themole.entity.SpawnAnimationEntityEntity;
import net.mcreator.themole.entity.model.SpawnAnimationEntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SpawnAnimationEntityRenderer extends GeoEntityRenderer<SpawnAnimationEntityEntity> {
	public SpawnAnimationEntityRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new SpawnAnimationEntityModel());
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(SpawnAnimationEntityEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Buffer source and partial tick are unused; the texture alone selects the render type.
		return RenderType.m_110473_(texture);
	}

	@Override
	public void m_7392_(SpawnAnimationEntityEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		// Three 1f factors are applied to the pose stack, then the GeckoLib render runs with the
		// unchanged arguments.
		poseStack.m_85841_(1f, 1f, 1f);
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}

	@Override
	protected float getDeathMaxRotation(SpawnAnimationEntityEntity entityLivingBaseIn) {
		// No death rotation is applied, so the model stays level when it dies.
		return 0;
	}
}
