/*
 * Checks world events that the mod triggers through config and the passage of ticks: the cave
 * ceiling collapse, the cave and surface screamer (ThemolecavejumpscareEntity), ambient sounds,
 * the once-per-night surface mole, and the mole breaking leaves and logs, including through its
 * gaze procedures. Tests carve caves by filling regions with AIR, place the player, then wait with
 * until for an expected sound or entity, which caps the wait and fails the test on timeout.
 * newPlayer replaces the player and passes a seed to the level's random generator first, so each
 * test that uses it draws from a fixed starting point.
 */
package net.mcreator.themole;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntUnaryOperator;
import java.util.function.LongSupplier;
import java.util.stream.IntStream;

import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.entity.ThemolecavejumpscareEntity;
import net.mcreator.themole.init.TheMoleModEntities;
import net.mcreator.themole.init.TheMoleModGameRules;
import net.mcreator.themole.init.TheMoleModMobEffects;
import net.mcreator.themole.init.TheMoleModSounds;
import net.mcreator.themole.procedures.B2Procedure;
import net.mcreator.themole.procedures.Bl1Procedure;
import net.mcreator.themole.procedures.Bl3Procedure;
import net.mcreator.themole.procedures.Bl4Procedure;
import net.mcreator.themole.procedures.StillBreakingblocksProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class WorldEventsTest extends GameTestBase {
	static final BlockState AIR = Blocks.f_50016_.m_49966_();

	// A player who never joined before (per-player state of the mod starts fresh), alone on the server.
	void newPlayer(long seed) {
		server.removePlayer(player);
		level.f_46441_.m_188584_(seed);
		player = server.addPlayer("P" + seed);
	}

	List<ThemolecavejumpscareEntity> screamers() {
		return all(ThemolecavejumpscareEntity.class);
	}

	// Ticks until the condition holds, at most the given number of ticks.
	void until(BooleanSupplier done, int max) {
		// The condition is checked before every tick and once more after the loop, so meeting it
		// on the last allowed tick still passes.
		for (int i = 0; i < max && !done.getAsBoolean(); i++)
			tick(1);
		assertTrue(done.getAsBoolean());
	}

	@Test
	void caveCeilingCollapsesOnAPlayerInACave() {
		config("caveCollapse.enabled", true, "caveCollapse.chance", 100);
		// The 13 by 13 pocket from y 40 to 43 leaves solid ground above the player, so the player
		// is under a roof at a height of at most 55.
		fill(-6, 40, -6, 6, 43, 6, AIR);
		player.m_6021_(0.5, 40, 0.5);
		until(() -> played(SoundEvents.f_12449_), 3000);
		assertTrue(player.m_21023_(TheMoleModMobEffects.SCREENSHAKE.get()));
		// At the moment the collapse sound plays the shake is already applied but nothing has
		// fallen yet; 62 ticks covers the 60-tick delay with a small margin.
		assertTrue(all(FallingBlockEntity.class).isEmpty());
		tick(62);
		assertFalse(all(FallingBlockEntity.class).isEmpty(), "the ceiling falls 60 ticks after the shake");
	}

	@Test
	void collapseNeedsYAtMost55AndNoSky() {
		config("caveCollapse.enabled", true, "caveCollapse.chance", 100);
		// The first pocket puts the player at y 56, just above the limit; the second is at y 51
		// but has a shaft at 10, 10 open up to y 63, so the player stands under the sky.
		fill(-32, 56, -32, 32, 58, 32, AIR);
		player.m_6021_(0.5, 56, 0.5);
		tick(600);
		assertFalse(played(SoundEvents.f_12449_), "above y 55");
		fill(-32, 51, -32, 32, 53, 32, AIR);
		fill(10, 51, 10, 10, 63, 10, AIR);
		player.m_6021_(10.5, 51, 10.5);
		tick(600);
		assertFalse(played(SoundEvents.f_12449_), "under the sky");
	}

	@Test
	void screamerComesByDayInACave() {
		newPlayer(7);
		config("screamer.cave.enabled", true, "screamer.cave.spawnChance", 100);
		fill(-3, 40, -3, 3, 42, 3, AIR);
		player.m_6021_(0.5, 40, 0.5);
		until(() -> !screamers().isEmpty(), 3000);
		assertTrue(played(TheMoleModSounds.CAVE_MOLE_JUMPSCARE.get()));
	}

	@Test
	void screamerFollowsTimeToggleAndBusyLock() {
		newPlayer(8);
		config("screamer.cave.enabled", true, "screamer.cave.spawnChance", 100, "screamer.surface.spawnChance", 100);
		// Timing rules checked in order: no screamer by day on the surface, none by night in a
		// cave, none by night on the surface while the surface toggle is off, then one after it is
		// turned on.
		tick(300);
		assertTrue(screamers().isEmpty(), "not by day on the surface");
		fill(-3, 40, -3, 3, 42, 3, AIR);
		player.m_6021_(0.5, 40, 0.5);
		level.m_8615_(13000);
		tick(300);
		assertTrue(screamers().isEmpty(), "not by night in a cave");
		player.m_6021_(0.5, 64, 0.5);
		tick(300);
		assertTrue(screamers().isEmpty(), "surface toggle off");
		config("screamer.surface.enabled", true);
		until(() -> !screamers().isEmpty(), 3000);
		ThemolecavejumpscareEntity s = screamers().get(0);
		double d = Math.hypot(s.m_20185_() - 0.5, s.m_20189_() - 0.5);
		assertTrue(d >= 15 && d <= 33, "16-32 blocks away: " + d);
		// 100 more ticks with spawning still on must leave the same single screamer, with no
		// second one added.
		tick(100);
		assertEquals(List.of(s), screamers(), "one at a time");
	}

	@Test
	void screamerRepeatFollowsConfiguredChance() {
		newPlayer(9);
		config("screamer.surface.spawnChance", 100);
		level.m_8615_(13000);
		// Each round waits for a screamer, turns spawning off and waits for it to leave; after 201
		// ticks a new one must appear only when repeatChance is 1.0, and repeatChance is then set
		// to 0 so the next round starts empty.
		for (double chance : new double[] {1.0, 0.0}) {
			config("screamer.surface.enabled", true, "screamer.repeatChance", chance);
			until(() -> !screamers().isEmpty(), 3000);
			config("screamer.surface.enabled", false);
			until(() -> screamers().isEmpty(), 300);
			tick(201);
			assertEquals(chance == 1.0, !screamers().isEmpty(), "repeat with chance " + chance);
			config("screamer.repeatChance", 0.0);
			until(() -> screamers().isEmpty(), 300);
		}
	}

	@Test
	void surfaceScreamerComesAtNightWithTheShippedChance() {
		newPlayer(20);
		// No spawnChance is set here, so the shipped default chance must still produce a screamer
		// within 3000 ticks at night.
		config("screamer.surface.enabled", true);
		level.m_8615_(13000);
		until(() -> !screamers().isEmpty(), 3000);
	}

	@Test
	void ambiencePlaysOnlyWithoutAMoleWithin128() {
		newPlayer(10);
		// Min and max of 10 seconds fix the interval at 200 ticks; the mole at 100 blocks is
		// inside 128 and keeps ambience silent for 205 ticks, and once it is removed exactly one
		// ambient sound plays in the next 200.
		config("ambience.enabled", true, "ambience.intervalMinSeconds", 10, "ambience.intervalMaxSeconds", 10);
		ThemoleEntity mole = spawn(TheMoleModEntities.THEMOLE.get(), 100.5, 64, 0.5);
		LongSupplier ambience = () -> level.soundLog.stream().filter(s -> s.source() == SoundSource.AMBIENT).count();
		tick(205);
		assertEquals(0, ambience.getAsLong());
		mole.m_146870_();
		tick(200);
		assertEquals(1, ambience.getAsLong(), "one in 200 ticks");
	}

	@Test
	void surfaceMoleComesOncePerNight() {
		config("surfaceMole.enabled", true, "surfaceMole.spawnChance", 10);
		// 24000 * 50 + 13000 = 1,213,000 is night on day 50, and night - 12000 = 1,201,000 is
		// morning of the same day; adding 24000 moves to the next night.
		long night = 24000 * 50 + 13000;
		level.m_8615_(night - 12000);
		tick(300);
		assertTrue(all(ThemoleEntity.class).isEmpty(), "not by day");
		level.m_8615_(night);
		until(() -> !all(ThemoleEntity.class).isEmpty(), 500);
		ThemoleEntity mole = all(ThemoleEntity.class).get(0);
		double d = Math.hypot(mole.m_20185_() - 0.5, mole.m_20189_() - 0.5);
		assertTrue(d >= 15 && d <= 33, "16-32 blocks away: " + d);
		assertEquals(64, mole.m_20186_());
		mole.m_146870_();
		tick(500);
		assertTrue(all(ThemoleEntity.class).isEmpty(), "once per night");
		level.m_8615_(night + 24000);
		until(() -> !all(ThemoleEntity.class).isEmpty(), 500);
	}

	@Test
	void moleBreaksLeavesAndLogsOnlyWithGriefing() {
		// Tree destroy is off here, so any breaking comes from the griefing rule: logs at x 32 are
		// 1.5 blocks from the mole and leaves at x 28 are 2.5 blocks away.
		config("blockDestruction.enableTreeDestroy", false, "blockDestruction.enableSpawnExplosion", false);
		level.m_6106_().m_5470_().m_46170_(TheMoleModGameRules.MOLE_GRIEFING).m_46246_(false, server);
		spawn(TheMoleModEntities.THEMOLE.get(), 30.5, 64, 0.5);
		fill(32, 64, 2, 32, 76, 2, Blocks.f_49999_.m_49966_());
		fill(28, 64, 2, 28, 76, 2, Blocks.f_50050_.m_49966_());
		IntUnaryOperator broken = x -> (int) IntStream.rangeClosed(64, 76).filter(y -> level.m_8055_(new BlockPos(x, y, 2)).m_60795_()).count();
		tick(20);
		assertEquals(0, broken.applyAsInt(32) + broken.applyAsInt(28));
		level.m_6106_().m_5470_().m_46170_(TheMoleModGameRules.MOLE_GRIEFING).m_46246_(true, server);
		tick(20);
		assertTrue(broken.applyAsInt(32) > 0, "logs");
		assertTrue(broken.applyAsInt(28) > 0, "leaves");
	}

	@Test
	void moleGazeBreaksLeavesAtItsGazeHeight() {
		config("blockDestruction.enableTreeDestroy", false, "blockDestruction.enableSpawnExplosion", false);
		ThemoleEntity mole = spawn(TheMoleModEntities.THEMOLE.get(), 30.5, 64, 0.5);
		mole.m_146926_(30);
		// The leaf blocks span from 6 below eye to eye, on both sides of the mole's column at x
		// 30, and are refilled before each procedure so every one of them must clear at least one
		// block by itself.
		int eye = (int) mole.m_20299_(1).f_82480_;
		List<Runnable> gazes = List.of(() -> B2Procedure.execute(level, 30.5, 64, 0.5, mole), () -> Bl1Procedure.execute(level, 30.5, 64, 0.5, mole),
				() -> Bl3Procedure.execute(level, 30.5, 64, 0.5, mole), () -> Bl4Procedure.execute(level, 30.5, 64, 0.5, mole),
				() -> StillBreakingblocksProcedure.execute(level, 30.5, 64, 0.5, mole));
		for (Runnable gaze : gazes) {
			fill(27, eye - 6, -3, 29, eye, 3, Blocks.f_50050_.m_49966_());
			fill(31, eye - 6, -3, 33, eye, 3, Blocks.f_50050_.m_49966_());
			gaze.run();
			assertTrue(IntStream.rangeClosed(27, 33).filter(x -> x != 30).anyMatch(x -> IntStream.rangeClosed(eye - 6, eye)
					.anyMatch(y -> IntStream.rangeClosed(-3, 3).anyMatch(z -> level.m_8055_(new BlockPos(x, y, z)).m_60795_()))));
		}
	}
}
