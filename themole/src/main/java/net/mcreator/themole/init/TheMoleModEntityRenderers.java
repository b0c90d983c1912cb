/*
 * Binds each of the ten entity types from TheMoleModEntities to its renderer when the client
 * builds its renderer table; each constructor reference is stored as a factory and invoked later
 * with the renderer context, not here.
 */
package net.mcreator.themole.init;

import net.mcreator.themole.client.renderer.CrawlingMoleRenderer;
import net.mcreator.themole.client.renderer.DespawnAnimRenderer;
import net.mcreator.themole.client.renderer.GrabMoleRenderer;
import net.mcreator.themole.client.renderer.SpawnAnimationEntityRenderer;
import net.mcreator.themole.client.renderer.SpawnTriggerEntityyRenderer;
import net.mcreator.themole.client.renderer.ThemoleRenderer;
import net.mcreator.themole.client.renderer.ThemolecaveRenderer;
import net.mcreator.themole.client.renderer.ThemolecavejumpscareRenderer;
import net.mcreator.themole.client.renderer.ThemoletrapRenderer;
import net.mcreator.themole.client.renderer.TriggerGrabMoleRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Limited to Dist.CLIENT, so a dedicated server never loads this class or the renderer classes it
 * references.
 */
@Mod.EventBusSubscriber(modid = "the_mole", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TheMoleModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// get() is valid here because entity types are registered before renderers; a type added
		// to TheMoleModEntities without a line here has no renderer on the client.
		event.registerEntityRenderer(TheMoleModEntities.THEMOLE.get(), ThemoleRenderer::new);
		event.registerEntityRenderer(TheMoleModEntities.SPAWN_TRIGGER_ENTITYY.get(), SpawnTriggerEntityyRenderer::new);
		event.registerEntityRenderer(TheMoleModEntities.DESPAWN_ANIM.get(), DespawnAnimRenderer::new);
		event.registerEntityRenderer(TheMoleModEntities.CRAWLING_MOLE.get(), CrawlingMoleRenderer::new);
		event.registerEntityRenderer(TheMoleModEntities.SPAWN_ANIMATION_ENTITY.get(), SpawnAnimationEntityRenderer::new);
		event.registerEntityRenderer(TheMoleModEntities.GRAB_MOLE.get(), GrabMoleRenderer::new);
		event.registerEntityRenderer(TheMoleModEntities.TRIGGER_GRAB_MOLE.get(), TriggerGrabMoleRenderer::new);
		event.registerEntityRenderer(TheMoleModEntities.THEMOLETRAP.get(), ThemoletrapRenderer::new);
		event.registerEntityRenderer(TheMoleModEntities.THEMOLECAVE.get(), ThemolecaveRenderer::new);
		event.registerEntityRenderer(TheMoleModEntities.THEMOLECAVEJUMPSCARE.get(), ThemolecavejumpscareRenderer::new);
	}
}
