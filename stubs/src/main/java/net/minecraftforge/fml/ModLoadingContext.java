// Stand-in for Forge 47's ModLoadingContext: lets the mod being constructed register its config.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
	private static ModLoadingContext current;
	private final String modId;

	private ModLoadingContext(String modId) {
		this.modId = modId;
	}

	static void begin(String modId) {
		current = new ModLoadingContext(modId);
	}

	public static ModLoadingContext get() {
		return current;
	}

	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
		ModLoader.CONFIGS.add(new ModConfig(type, spec, modId));
	}
}
