/*
 * Checks how the mod's noise level, vars().noice, rises and falls with the player's walking,
 * sneaking, sprinting, block breaking and placing, and with snowball impacts, depending on how far
 * the nearest mole is. Before each test a mole is spawned at 5.5, 64, 0.5 with the spawn explosion
 * turned off, and m_21557_(true) is applied to it. Each test then sets noice directly, moves the
 * player or the mole, ticks and compares the result; step packs one such round into a single call.
 * attack_priority is expected to turn on when noice reaches 1 and off once noice decays to 0.5 or
 * no mole is within 32.
 */
package net.mcreator.themole;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.init.TheMoleModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NoiseTest extends GameTestBase {
	ThemoleEntity mole;

	@BeforeEach
	void mole() {
		config("blockDestruction.enableSpawnExplosion", false);
		mole = spawn(TheMoleModEntities.THEMOLE.get(), 5.5, 64, 0.5);
		mole.m_21557_(true);
	}

	void walk() {
		// Sets the player's z to 1.2 minus its current z, so from 0.5 it goes to 0.7 and the next
		// call brings it back to 0.5; every call counts as a move without drifting away.
		player.m_6021_(0.5, 64, 1.2 - player.m_20189_());
	}

	// A snowball of the player's lands on the grass at x, z.
	void snowball(double x, double z) {
		Snowball s = new Snowball(level, player);
		s.m_6034_(x, 65, z);
		s.m_6686_(0, -1, 0, 1, 0);
		level.m_7967_(s);
		// Two ticks give the snowball, released at y 65 and heading down, time to strike before
		// the caller checks anything.
		tick(2);
	}

	@Test
	void movesBreaksAndImpactsAreHeard() {
		// The mole is given m_21557_(false) only here, because this is the one check that needs it
		// to travel toward the impact at z 10.5.
		mole.m_21557_(false);
		tick(70);
		snowball(5.5, 10.5);
		tick(20);
		assertTrue(mole.m_20189_() > 4, "the mole heads for the impact");
		mole.m_21557_(true);
		mole.m_6021_(5.5, 64, 0.5);
		// Noise is reset to 0 so each increment can be read exactly: one walking tick at 5 blocks
		// adds 0.015, breaking a block adds 0.25 (0.265), and a sprinting tick this close sets it
		// straight to 1.
		vars().noice = 0;
		walk();
		tick(1);
		assertEquals(0.015, vars().noice, 1e-9);
		player.breakBlock(new BlockPos(3, 63, 3));
		assertEquals(0.265, vars().noice, 1e-9);
		player.m_6858_(true);
		tick(1);
		assertEquals(1, vars().noice);
		assertTrue(vars().attack_priority);
	}

	/**
	 * Sneak and sprint stay as set until the next call overrides them, so a call that passes false
	 * for both also clears what the previous call left on.
	 */
	double step(double moleX, double from, boolean sneak, boolean sprint, boolean move) {
		mole.m_6021_(moleX, 64, 0.5);
		vars().noice = from;
		player.m_20260_(sneak);
		player.m_6858_(sprint);
		if (move)
			walk();
		tick(1);
		return vars().noice;
	}

	@Test
	void noiseBandsAndAttackPriority() {
		tick(1);
		// Worked bands for one walking tick from 0.5: within 5 blocks, +0.015 walking and +0.006
		// sneaking; sneaking at 8.1 blocks is not heard, so the -0.002 decay applies; +0.008 at 14
		// and +0.003 at 30; at 60 the noise drops to 0.
		assertEquals(0.515, step(5.5, .5, false, false, true), 1e-9);
		assertEquals(0.506, step(5.5, .5, true, false, true), 1e-9);
		assertEquals(0.498, step(8.6, .5, true, false, true), 1e-9, "sneaking is heard only within 8");
		assertEquals(0.508, step(14.5, .5, false, false, true), 1e-9);
		assertEquals(0.503, step(30.5, .5, false, false, true), 1e-9);
		assertEquals(0, step(60.5, .5, false, false, true), "no mole within 32");
		assertEquals(1, step(5.5, .3, false, true, false), "a close sprint snaps to 1");
		assertTrue(vars().attack_priority);
		// Without movement noise decays by 0.002 per tick: 0.504 becomes 0.502 and priority holds,
		// while 0.502 becomes 0.5 and priority ends.
		assertEquals(0.502, step(5.5, .504, false, false, false), 1e-9);
		assertTrue(vars().attack_priority);
		assertEquals(0.5, step(5.5, .502, false, false, false), 1e-9);
		assertFalse(vars().attack_priority);
		step(5.5, .3, false, true, false);
		assertEquals(0, step(60.5, 1, false, false, false));
		assertFalse(vars().attack_priority, "silent once no mole is within 32");
	}

	@Test
	void blockAndImpactNoiseNeedAMoleInRange() {
		// The mole sits 40 blocks from the break at x 0, so nothing changes; the place and break
		// at x 10 are 30.5 away and add 0.1 and 0.25.
		mole.m_6021_(40.5, 64, 0.5);
		vars().noice = 0.6;
		player.breakBlock(new BlockPos(0, 63, 0));
		assertEquals(0.6, vars().noice, "40 blocks from the mole");
		player.placeBlock(new BlockPos(10, 64, 0), Blocks.f_50069_.m_49966_());
		assertEquals(0.7, vars().noice, 1e-9);
		player.breakBlock(new BlockPos(10, 64, 0));
		assertEquals(0.95, vars().noice, 1e-9);
		assertFalse(vars().attack_priority);
		// 0.95 + 0.25 is capped at 1, and reaching 1 sets attack_priority.
		player.breakBlock(new BlockPos(10, 63, 0));
		assertEquals(1, vars().noice);
		assertTrue(vars().attack_priority);
		// An impact at x 16 is 24.5 blocks from the mole and is ignored; one at x 30.5 is 10
		// blocks away and is heard, but only when map().chase is false.
		snowball(16, 0.5);
		assertTrue(mole.m_21573_().m_26571_(), "an impact 24.5 away is not heard");
		mole.m_6710_(player);
		map().chase = true;
		snowball(30.5, 0.5);
		assertTrue(mole.m_21573_().m_26571_(), "no redirect during a chase");
		map().chase = false;
		snowball(30.5, 0.5);
		assertFalse(mole.m_21573_().m_26571_());
	}
}
