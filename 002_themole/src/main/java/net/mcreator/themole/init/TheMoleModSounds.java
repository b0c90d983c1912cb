package net.mcreator.themole.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TheMoleModSounds {
	/**
	 * Each sound's registry name matches its ResourceLocation path. The sounds.json in the
	 * resources must define the same keys, or the event has no audio.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "the_mole");
	public static final RegistryObject<SoundEvent> STEP = REGISTRY.register("step", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "step")));
	/**
	 * The numbered ambience entries are separate events, so selecting one at random is left to the
	 * callers.
	 */
	public static final RegistryObject<SoundEvent> MOLE_DISTANT_AMBIENCE01 = REGISTRY.register("mole_distant_ambience01",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "mole_distant_ambience01")));
	public static final RegistryObject<SoundEvent> MOLE_DISTANT_AMBIENCE02 = REGISTRY.register("mole_distant_ambience02",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "mole_distant_ambience02")));
	public static final RegistryObject<SoundEvent> MOLE_DISTANT_AMBIENCE03 = REGISTRY.register("mole_distant_ambience03",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "mole_distant_ambience03")));
	public static final RegistryObject<SoundEvent> CAVE_MOLE_JUMPSCARE = REGISTRY.register("cave_mole_jumpscare",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "cave_mole_jumpscare")));
	/**
	 * The spelling "agression" is part of the id; changing it breaks sounds.json lookups and any
	 * code that uses the old id.
	 */
	public static final RegistryObject<SoundEvent> AGRESSION_CLOSE = REGISTRY.register("agression_close", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "agression_close")));
	public static final RegistryObject<SoundEvent> AGRESSION_FAR = REGISTRY.register("agression_far", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "agression_far")));
	/**
	 * "noice" is part of the id as registered and must match the resource keys exactly.
	 */
	public static final RegistryObject<SoundEvent> MOLE_NOICE_AMBIENCE04 = REGISTRY.register("mole_noice_ambience04",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "mole_noice_ambience04")));
	public static final RegistryObject<SoundEvent> MOLE_NOICE_AMBIENCE05 = REGISTRY.register("mole_noice_ambience05",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "mole_noice_ambience05")));
	public static final RegistryObject<SoundEvent> SPAWN = REGISTRY.register("spawn", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "spawn")));
}
