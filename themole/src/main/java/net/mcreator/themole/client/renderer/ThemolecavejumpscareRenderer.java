package net.mcreator.themole.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themole.entity.ThemolecavejumpscareEntity;
import net.mcreator.themole.entity.model.ThemolecavejumpscareModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws the cavejumpscare mole with its GeckoLib model.
 */
public class ThemolecavejumpscareRenderer extends GeoEntityRenderer<ThemolecavejumpscareEntity> {
	public ThemolecavejumpscareRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ThemolecavejumpscareModel());
		// Shadow radius in blocks.
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(ThemolecavejumpscareEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Texture-based render type used for every frame of the mole.
		return RenderType.m_110473_(texture);
	}

	@Override
	public void m_7392_(ThemolecavejumpscareEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		// Unit scale; change these factors to resize the drawn model.
		poseStack.m_85841_(1f, 1f, 1f);
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}

	@Override
	protected float getDeathMaxRotation(ThemolecavejumpscareEntity entityLivingBaseIn) {
		// Zero keeps the mole upright instead of tipping over on death.
		return 0;
	}
}
