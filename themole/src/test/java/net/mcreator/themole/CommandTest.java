/*
 * Drives the mole_collapse and mole_jumpscare console commands in the flat test world, reading the
 * int result (1 success, 0 failure) and the success or failure messages left on the source.
 * Collapse needs a ceiling 3 to 24 blocks up and drops blocks some 60 ticks after the shake. The
 * screamer tunnels, kills what it meets, allows one per player and keeps a fixed pace however many
 * levels tick.
 */
package net.mcreator.themole;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.IntStream;

import net.mcreator.themole.entity.ThemolecavejumpscareEntity;
import net.mcreator.themole.entity.ThemoletrapEntity;
import net.mcreator.themole.init.TheMoleModEntities;
import net.mcreator.themole.init.TheMoleModMobEffects;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class CommandTest extends GameTestBase {
	static final BlockState AIR = Blocks.f_50016_.m_49966_();
	final int[] result = new int[1];

	@Test
	void collapseShakesThenDropsTheCeiling() throws Exception {
		// Clearing y 40 to 44 leaves the block at y 45 as a ceiling five blocks above the player's
		// feet.
		fill(-33, 40, -33, 33, 44, 33, AIR);
		player.m_6021_(0.5, 40, 0.5);
		CommandSourceStack source = command("mole_collapse Player", result);
		assertEquals(1, result[0]);
		assertTrue(source.successes.get(0).getString().contains("Player"));
		assertTrue(player.m_21023_(TheMoleModMobEffects.SCREENSHAKE.get()));
		assertTrue(played(SoundEvents.f_12449_));
		// Nothing has fallen by tick 59 and falling blocks exist by tick 67, so the drop starts
		// inside that window.
		tick(59);
		assertTrue(all(FallingBlockEntity.class).isEmpty());
		tick(8);
		assertFalse(all(FallingBlockEntity.class).isEmpty());
	}

	@Test
	void collapseNeedsACeilingThreeToTwentyFourBlocksUp() throws Exception {
		CommandSourceStack source = command("mole_collapse Player", result);
		assertEquals(0, result[0]);
		assertTrue(source.failures.get(0).getString().contains("Player"));
		// Only y 40 and 41 are cleared, so the ceiling at y 42 is two blocks up, under the
		// three-block minimum.
		fill(-33, 40, -33, 33, 41, 33, AIR);
		player.m_6021_(0.5, 40, 0.5);
		command("mole_collapse Player", result);
		assertEquals(0, result[0], "too low");
		// The cleared space reaches y 55, so the ceiling sits 26 blocks above a player at y 30,
		// past the 24-block limit.
		fill(-33, 30, -33, 33, 55, 33, AIR);
		player.m_6021_(0.5, 30, 0.5);
		command("mole_collapse Player", result);
		assertEquals(0, result[0], "too high");
	}

	@Test
	void collapseSearchesThePlayersOwnColumnAtNegativeX() throws Exception {
		// A one-block strip at x -4: a player at x -3.5 stands in block -4 because block
		// coordinates round down, so a search that looked at x -3 would find nothing.
		fill(-4, 40, -40, -4, 44, 40, AIR);
		player.m_6021_(-3.5, 40, 0.5);
		int found = 0;
		for (int i = 0; i < 40; i++) {
			command("mole_collapse Player", result);
			found += result[0];
		}
		assertTrue(found >= 10, "about 40 % over the player: " + found);
	}

	@Test
	void screamerTunnelsKillsAndRunsOneAtATime() throws Exception {
		fill(-1, 40, -1, 1, 42, 1, AIR);
		player.m_6021_(0.5, 40, 0.5);
		fill(-11, 41, 8, -10, 42, 8, AIR);
		ThemoletrapEntity victim = spawn(TheMoleModEntities.THEMOLETRAP.get(), -10.5, 41, 8.5);
		victim.m_21557_(true);
		// With repeatChance 0 the screamer runs once and then despawns, which the later asserts
		// rely on.
		config("screamer.repeatChance", 0.0);
		command("mole_jumpscare Player", result);
		assertEquals(1, result[0]);
		ThemolecavejumpscareEntity screamer = all(ThemolecavejumpscareEntity.class).get(0);
		CommandSourceStack again = command("mole_jumpscare Player", result);
		assertEquals(0, result[0]);
		assertTrue(again.failures.get(0).getString().contains("Player"));
		tick(200);
		assertFalse(victim.m_6084_());
		// A tunnel through the stone, here and there refilled by the debris it throws back.
		assertTrue(IntStream.range(-40, 25).filter(x -> level.m_8055_(new BlockPos(x, 41, 8)).m_60795_()).count() > 40);
		assertTrue(screamer.m_213877_());
		command("mole_jumpscare Player", result);
		assertEquals(1, result[0]);
		server.stop();
		command("mole_jumpscare Player", result);
		assertEquals(1, result[0], "the level unloaded, so nobody is busy");
	}

	@Test
	void screamerKeepsItsPaceWithMorePlayersOnlineInAnyDimension() throws Exception {
		server.addPlayer("Second");
		// A player in another level, ticked first at the game time all levels share.
		ServerLevel nether = new ServerLevel(server);
		nether.m_7967_(new ServerPlayer(server, nether, "Third"));
		config("screamer.repeatChance", 0.0);
		command("mole_jumpscare Player", result);
		ThemolecavejumpscareEntity screamer = all(ThemolecavejumpscareEntity.class).get(0);
		double x = screamer.m_20185_(), z = screamer.m_20189_();
		tick(nether, 100);
		// 100 ticks at 0.65 blocks a tick give 65 blocks; the other level ticking first must not
		// add extra steps.
		assertEquals(65, Math.hypot(screamer.m_20185_() - x, screamer.m_20189_() - z), 1, "0.65 blocks a tick");
		tick(nether, 70);
		// 80 blocks take about 123 ticks, plus 50 of despawn, about 173, so the screamer is still
		// there at tick 170 and gone by 200.
		assertFalse(screamer.m_213877_(), "80 blocks, then 50 ticks of despawn");
		tick(nether, 30);
		assertTrue(screamer.m_213877_());
	}

	void tick(ServerLevel other, int ticks) {
		for (int i = 0; i < ticks; i++) {
			// Each loop gives the other level the main level's time and ticks it, then ticks the
			// server once, so the other level always runs first within one shared game tick.
			other.setGameTime(level.m_46467_());
			other.tick();
			tick(1);
		}
	}
}
