/*
 * Declares the mod's four spawn eggs in a deferred item register under the the_mole namespace.
 * Each egg is only built when Forge runs item registration for this register, and each one is tied
 * to one of the mod's entity types.
 */
package net.mcreator.themole.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TheMoleModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "the_mole");
	/**
	 * The entity RegistryObject is passed as a supplier rather than as its value, so the egg looks
	 * up its entity type lazily. Item registration therefore doesn't need entity registration to
	 * have finished first.
	 */
	public static final RegistryObject<Item> THEMOLE_SPAWN_EGG = REGISTRY.register("themole_spawn_egg", () -> new ForgeSpawnEggItem(TheMoleModEntities.THEMOLE, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> THEMOLETRAP_SPAWN_EGG = REGISTRY.register("themoletrap_spawn_egg", () -> new ForgeSpawnEggItem(TheMoleModEntities.THEMOLETRAP, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> THEMOLECAVE_SPAWN_EGG = REGISTRY.register("themolecave_spawn_egg", () -> new ForgeSpawnEggItem(TheMoleModEntities.THEMOLECAVE, -1, -1, new Item.Properties()));
	/**
	 * The string becomes the item id the_mole:themolecavejumpscare_spawn_egg, so it has to follow
	 * resource-path rules such as lowercase only.
	 */
	public static final RegistryObject<Item> THEMOLECAVEJUMPSCARE_SPAWN_EGG = REGISTRY.register("themolecavejumpscare_spawn_egg",
			() -> new ForgeSpawnEggItem(TheMoleModEntities.THEMOLECAVEJUMPSCARE, -1, -1, new Item.Properties()));
}
