// Stand-in for Minecraft 1.20.1's EntityRenderers: the renderer of each entity type, built on a client boot.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import java.util.HashMap;
import java.util.Map;

public class EntityRenderers {
	private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();
	private static final EntityRendererProvider.Context CONTEXT = new EntityRendererProvider.Context();

	public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
		RENDERERS.put(type, provider.m_174009_(CONTEXT));
	}

	// Renders the entity once with its type's renderer (resolving resources and running its animations); false if none.
	@SuppressWarnings("unchecked")
	public static <T extends Entity> boolean render(EntityType<?> type, T entity, float partialTick) {
		EntityRenderer<T> renderer = (EntityRenderer<T>) RENDERERS.get(type);
		if (renderer == null)
			return false;
		renderer.m_7392_(entity, entity.m_146908_(), partialTick, new PoseStack(), new MultiBufferSource() {
		}, 0xF000F0);
		return true;
	}
}
