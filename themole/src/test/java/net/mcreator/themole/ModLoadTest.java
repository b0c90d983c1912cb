/*
 * Boots the mod and checks what loading leaves behind: registry counts, attributes and a renderer
 * for each entity type, the screenshake effect, the griefing game rule and the keys written to the
 * config file. Further tests cover how a synced animation plays once, that an edited config file
 * changes behaviour, that each spawn egg spawns its entity, and the natural spawn rules under
 * config and world changes.
 */
package net.mcreator.themole;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.mcreator.themole.entity.ThemolecaveEntity;
import net.mcreator.themole.init.TheMoleModEntities;
import net.mcreator.themole.init.TheMoleModGameRules;
import net.mcreator.themole.init.TheMoleModItems;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class ModLoadTest extends GameTestBase {
	/**
	 * Keeps registry values whose key compares equal to the_mole, so the counts below see only
	 * this mod's entries.
	 */
	static <T> List<T> ours(IForgeRegistry<T> registry) {
		return registry.getValues().stream().filter(v -> registry.getKey(v).m_135827_().equals("the_mole")).toList();
	}

	@Test
	void loadingTheModRegistersEverything() throws Exception {
		List<EntityType<?>> types = ours(ForgeRegistries.ENTITY_TYPES);
		// The counts are exact: adding or removing an entity type, sound or spawn egg means
		// changing these numbers.
		assertEquals(10, types.size());
		types.forEach(type -> assertTrue(DefaultAttributes.m_22301_(type), type + " has attributes"));
		assertEquals(24, ours(ForgeRegistries.SOUND_EVENTS).size());
		assertEquals(4, ours(ForgeRegistries.ITEMS).stream().filter(i -> i instanceof ForgeSpawnEggItem).count());
		assertTrue(ForgeRegistries.MOB_EFFECTS.containsKey(new ResourceLocation("the_mole", "screenshake")));
		// The griefing rule reads true in a fresh world.
		assertTrue(level.m_6106_().m_5470_().m_46207_(TheMoleModGameRules.MOLE_GRIEFING));
		String file = Files.readString(CONFIG);
		// Each key must appear as "key =" text in the generated file, the TOML form of an
		// assignment.
		for (String key : List.of("enableThemole", "ticks", "moleSpawnWeight", "checkRadius", "repeatChance", "enableTreeDestroy", "chance", "intervalMaxSeconds"))
			assertTrue(file.contains(key + " ="), key);
	}

	@Test
	void everyTypeIsDrawnAndASyncedAnimationPlaysOnce() {
		// Every type is spawned at the same point and rendered once; a false result from render
		// fails that type.
		for (EntityType<?> type : ours(ForgeRegistries.ENTITY_TYPES))
			assertTrue(EntityRenderers.render(type, spawn(type, 40, 64, 40), 0), type + " has a renderer");
		ThemolecaveEntity cave = spawn(TheMoleModEntities.THEMOLECAVE.get(), 20, 64, 0);
		cave.setAnimation("despawn");
		tick(1);
		// One tick after setAnimation the entity holds despawn while the synced value already
		// reads undefined, and the render that follows keeps despawn instead of starting it over.
		assertEquals("despawn", cave.animationprocedure);
		assertEquals("undefined", cave.getSyncedAnimation());
		EntityRenderers.render(cave.m_6095_(), cave, 0);
		assertEquals("despawn", cave.animationprocedure);
		// An animation its model's file lacks cannot start and is dropped.
		ThemolecaveEntity other = spawn(TheMoleModEntities.THEMOLECAVE.get(), 25, 64, 0);
		other.setAnimation("crouching");
		tick(1);
		EntityRenderers.render(other.m_6095_(), other, 0);
		assertEquals("empty", other.animationprocedure);
	}

	@Test
	void editedConfigFileChangesBehaviour() {
		config("blockDestruction.enableSpawnExplosion", false);
		spawn(TheMoleModEntities.THEMOLE.get(), 30, 64, 0);
		tick(30);
		// The block two below the mole's spawn height stays solid after 30 ticks.
		assertFalse(level.m_8055_(new BlockPos(30, 62, 0)).m_60795_(), "no crater with the spawn explosion off");
	}

	@Test
	void eachSpawnEggSpawnsItsEntity() {
		for (RegistryObject<Item> egg : List.of(TheMoleModItems.THEMOLE_SPAWN_EGG, TheMoleModItems.THEMOLETRAP_SPAWN_EGG, TheMoleModItems.THEMOLECAVE_SPAWN_EGG, TheMoleModItems.THEMOLECAVEJUMPSCARE_SPAWN_EGG)) {
			BlockPos pos = new BlockPos(10, 63, 10);
			ForgeSpawnEggItem item = (ForgeSpawnEggItem) egg.get();
			item.m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)));
			// The egg's own entity type is then looked for anywhere in the world.
			EntityType<?> type = item.m_43228_(null);
			assertTrue(all(Entity.class).stream().anyMatch(e -> e.m_6095_() == type), type.toString());
		}
	}

	@Test
	void naturalSpawnRulesFollowConfigAndWorld() {
		BlockPos pos = new BlockPos(8, 64, 8);
		// The trap spawns here under the default config.
		assertTrue(spawns(TheMoleModEntities.THEMOLETRAP.get(), pos));
		// Weight 10 lets the mole spawn while the trap and cave toggles shut those two off; weight
		// 0 then blocks the mole too.
		config("spawn.moleSpawnWeight", 10.0, "entitySpawnToggles.enableThemoletrap", false, "entitySpawnToggles.enableThemolecave", false);
		assertTrue(spawns(TheMoleModEntities.THEMOLE.get(), pos));
		assertFalse(spawns(TheMoleModEntities.THEMOLETRAP.get(), pos));
		assertFalse(spawns(TheMoleModEntities.THEMOLECAVE.get(), pos));
		config("spawn.moleSpawnWeight", 0.0);
		assertFalse(spawns(TheMoleModEntities.THEMOLE.get(), pos));
		// The spawn trigger: only at night, only in air, and only with no trigger or mole around.
		assertFalse(spawns(TheMoleModEntities.SPAWN_TRIGGER_ENTITYY.get(), pos), "by day");
		// Tests start at time 1000; at 13000 it is night, when the spawn trigger may appear.
		level.m_8615_(13000);
		assertTrue(spawns(TheMoleModEntities.SPAWN_TRIGGER_ENTITYY.get(), pos));
		assertFalse(spawns(TheMoleModEntities.SPAWN_TRIGGER_ENTITYY.get(), pos.m_7495_()), "inside the ground");
		assertTrue(spawns(TheMoleModEntities.TRIGGER_GRAB_MOLE.get(), pos));
		// A grab trigger 500 blocks off on both axes still blocks another, and a mole there blocks
		// the spawn trigger, so the check for nearby ones reaches at least that far.
		spawn(TheMoleModEntities.TRIGGER_GRAB_MOLE.get(), 500, 64, 500);
		assertFalse(spawns(TheMoleModEntities.TRIGGER_GRAB_MOLE.get(), pos));
		spawn(TheMoleModEntities.THEMOLE.get(), 500, 64, 500);
		assertFalse(spawns(TheMoleModEntities.SPAWN_TRIGGER_ENTITYY.get(), pos));
	}
}
