/*
 * Renders DespawnAnimEntity with a DespawnAnimModel through GeckoLib. The constructor sets an
 * inherited field to 0.5f, the render type is built from the texture, and drawing is left to the
 * superclass after a pose call with factors of 1.
 */
package net.mcreator.themole.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themole.entity.DespawnAnimEntity;
import net.mcreator.themole.entity.model.DespawnAnimModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DespawnAnimRenderer extends GeoEntityRenderer<DespawnAnimEntity> {
	public DespawnAnimRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new DespawnAnimModel());
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(DespawnAnimEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Builds the render type from the texture argument only.
		return RenderType.m_110473_(texture);
	}

	@Override
	public void m_7392_(DespawnAnimEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		// Factors of 1f on all three axes; the super call then renders with the same arguments it
		// received.
		poseStack.m_85841_(1f, 1f, 1f);
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}

	@Override
	protected float getDeathMaxRotation(DespawnAnimEntity entityLivingBaseIn) {
		// Zero death rotation: the entity is not turned sideways while dying.
		return 0;
	}
}
