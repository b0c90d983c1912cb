/*
 * Declares the mod's twenty-four sound events in a deferred registry under the the_mole namespace.
 * Each entry pairs a registry name with an identical ResourceLocation path, and its supplier
 * builds the SoundEvent through m_262824_ only when the sound registry fires. Other code refers to
 * these sounds through the RegistryObject fields.
 */
package net.mcreator.themole.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Unlike TheMoleModEntities, this class has no event-bus annotation; REGISTRY is a plain static
 * that has to be attached to the mod event bus for any of these entries to exist.
 */
public class TheMoleModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "the_mole");
	/**
	 * The registry name "step" and the ResourceLocation handed to m_262824_ carry the same
	 * the_mole:step id, so a rename has to change both strings.
	 */
	public static final RegistryObject<SoundEvent> STEP = REGISTRY.register("step", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "step")));
	public static final RegistryObject<SoundEvent> UNDERGROUND_STEP = REGISTRY.register("underground_step", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "underground_step")));
	public static final RegistryObject<SoundEvent> APPEARING = REGISTRY.register("appearing", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "appearing")));
	public static final RegistryObject<SoundEvent> STEP_SOUND = REGISTRY.register("step_sound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "step_sound")));
	public static final RegistryObject<SoundEvent> STEPPING = REGISTRY.register("stepping", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "stepping")));
	public static final RegistryObject<SoundEvent> MOLESTEP = REGISTRY.register("molestep", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "molestep")));
	/**
	 * Names are used exactly as spelled, including appereancesound, agression_close and
	 * mole_noice_ambience04, and must match the asset keys character for character.
	 */
	public static final RegistryObject<SoundEvent> APPEREANCESOUND = REGISTRY.register("appereancesound", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "appereancesound")));
	public static final RegistryObject<SoundEvent> CHASE = REGISTRY.register("chase", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "chase")));
	public static final RegistryObject<SoundEvent> DESPAWN = REGISTRY.register("despawn", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "despawn")));
	public static final RegistryObject<SoundEvent> WALK_MOLE = REGISTRY.register("walk_mole", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "walk_mole")));
	public static final RegistryObject<SoundEvent> DIGGING_MOLE = REGISTRY.register("digging_mole", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "digging_mole")));
	public static final RegistryObject<SoundEvent> SCREAM = REGISTRY.register("scream", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "scream")));
	public static final RegistryObject<SoundEvent> CHASEOST = REGISTRY.register("chaseost", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "chaseost")));
	public static final RegistryObject<SoundEvent> SCREAMING = REGISTRY.register("screaming", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "screaming")));
	public static final RegistryObject<SoundEvent> GRAB = REGISTRY.register("grab", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "grab")));
	/**
	 * The ambience sounds are numbered across two groups: distant 01 to 03 here, then noice 04 and
	 * 05 below, so the numbers do not restart.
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
	 * AGRESSION_CLOSE and AGRESSION_FAR are separate events with their own ids, so choosing
	 * between the near and far sound is left to the caller.
	 */
	public static final RegistryObject<SoundEvent> AGRESSION_CLOSE = REGISTRY.register("agression_close", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "agression_close")));
	public static final RegistryObject<SoundEvent> AGRESSION_FAR = REGISTRY.register("agression_far", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "agression_far")));
	public static final RegistryObject<SoundEvent> MOLE_NOICE_AMBIENCE04 = REGISTRY.register("mole_noice_ambience04",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "mole_noice_ambience04")));
	public static final RegistryObject<SoundEvent> MOLE_NOICE_AMBIENCE05 = REGISTRY.register("mole_noice_ambience05",
			() -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "mole_noice_ambience05")));
	/**
	 * As with every entry, calling get() on this field before the sound registry has fired fails,
	 * so it belongs in runtime code, not in static initialisers.
	 */
	public static final RegistryObject<SoundEvent> SPAWN = REGISTRY.register("spawn", () -> SoundEvent.m_262824_(new ResourceLocation("the_mole", "spawn")));
}
