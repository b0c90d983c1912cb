/*
 * Registers the screenshake mob effect through a deferred register. The effect is created by its
 * no-argument constructor when Forge runs mob effect registration.
 */
package net.mcreator.themole.init;

import net.mcreator.themole.potion.ScreenshakeMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TheMoleModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "the_mole");
	/**
	 * Callers reach the effect through SCREENSHAKE.get(), which works only after that registration
	 * has run.
	 */
	public static final RegistryObject<MobEffect> SCREENSHAKE = REGISTRY.register("screenshake", ScreenshakeMobEffect::new);
}
