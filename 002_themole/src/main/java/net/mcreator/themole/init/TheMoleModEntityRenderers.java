package net.mcreator.themole.init;

import net.mcreator.themole.client.renderer.ThemoleRenderer;
import net.mcreator.themole.client.renderer.ThemolecaveRenderer;
import net.mcreator.themole.client.renderer.ThemolecavejumpscareRenderer;
import net.mcreator.themole.client.renderer.ThemoletrapRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the client side only, because renderer classes do not exist on a dedicated server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class TheMoleModEntityRenderers {
	// Each entity type needs a renderer here, or the client cannot draw it.
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(TheMoleModEntities.THEMOLE.get(), ThemoleRenderer::new);
		event.registerEntityRenderer(TheMoleModEntities.THEMOLETRAP.get(), ThemoletrapRenderer::new);
		event.registerEntityRenderer(TheMoleModEntities.THEMOLECAVE.get(), ThemolecaveRenderer::new);
		event.registerEntityRenderer(TheMoleModEntities.THEMOLECAVEJUMPSCARE.get(), ThemolecavejumpscareRenderer::new);
	}
}
