/*
 * Runs moles, and the crawling form, in the flat world to check chase and stomp, wandering, patrol
 * toward noise, damage and knockback numbers, water escape, the presence counter in the map
 * variables, despawn range, screenshake bands and the crouch cycle under low ceilings. Timings are
 * asserted to the tick, so a changed delay or cooldown shows up here.
 */
package net.mcreator.themole;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.themole.entity.CrawlingMoleEntity;
import net.mcreator.themole.entity.DespawnAnimEntity;
import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.entity.ThemoletrapEntity;
import net.mcreator.themole.init.TheMoleModEntities;
import net.mcreator.themole.init.TheMoleModMobEffects;
import net.mcreator.themole.init.TheMoleModSounds;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MoleAiTest extends GameTestBase {
	@BeforeEach
	void noCrater() {
		// With the spawn explosion off, the ground around each spawned mole stays as the test
		// built it.
		config("blockDestruction.enableSpawnExplosion", false);
	}

	ThemoleEntity mole(double x, double y, double z, boolean ai) {
		ThemoleEntity m = spawn(TheMoleModEntities.THEMOLE.get(), x, y, z);
		m.m_21557_(!ai);
		return m;
	}

	@Test
	void aLoudPlayerIsChasedAndStomped() {
		ThemoleEntity m = mole(7.5, 64, 0.5, true);
		player.m_6858_(true);
		tick(85);
		assertEquals(player, m.m_5448_());
		assertTrue(map().chase);
		assertTrue(m.m_20270_(player) < 3, "walked up to the player");
		assertTrue(player.m_21223_() < 20);
	}

	@Test
	void aMoleWandersOnlyWithoutATarget() {
		ThemoleEntity free = mole(100.5, 64, 0.5, true), hunting = mole(100.5, 64, 40.5, true);
		hunting.m_6710_(player);
		tick(600);
		assertTrue(free.m_20275_(100.5, 64, 0.5) > 4, "wandered");
		assertTrue(hunting.m_20275_(100.5, 64, 40.5) < 0.25, "a mole with a target stays");
	}

	@Test
	void killingAPlayerDiscardsEveryMole() {
		ThemoleEntity m = mole(0.5, 64, 5.5, true), other = mole(40.5, 64, 0.5, false);
		player.m_6858_(true);
		tick(1);
		player.m_6858_(false);
		// At 1 health and two blocks from the mole, the player survives 15 ticks and dies on the
		// 16th, when the stomp lands.
		player.m_21153_(1);
		player.m_6021_(0.5, 64, 3.5);
		tick(15);
		assertTrue(player.m_6084_(), "the stomp hits at its midpoint");
		tick(1);
		assertFalse(player.m_6084_());
		assertEquals(Entity.RemovalReason.DISCARDED, m.m_146911_());
		assertEquals(Entity.RemovalReason.DISCARDED, other.m_146911_());
	}

	@Test
	void patrolsTowardQuieterNoiseWithoutTargeting() {
		ThemoleEntity m = mole(30.5, 64, 0.5, true);
		// A noise of 0.45 draws the mole from 30 blocks to within 8 in 145 ticks, while target and
		// chase stay unset.
		vars().noice = 0.45;
		tick(145);
		assertTrue(m.m_20270_(player) < 8);
		assertNull(m.m_5448_());
		assertFalse(map().chase);
	}

	@Test
	void stompsAMovingMobAndSwimsOutOfDeepWater() {
		ThemoleEntity m = mole(20.5, 64, 0.5, true);
		ThemoletrapEntity mob = spawn(TheMoleModEntities.THEMOLETRAP.get(), 20.5, 64, 2.5);
		mob.m_21557_(true);
		mob.m_20334_(0.1, 0, 0);
		fill(-40, 40, -3, -35, 63, 3, Blocks.f_49990_.m_49966_());
		ThemoleEntity swimmer = mole(-37.5, 52, 0.5, true);
		tick(15);
		assertEquals(100, mob.m_21223_());
		tick(1);
		// The mob stands 2 blocks from the mole: 12 * (1 - 2 / 7.5) = 8.8 damage, so 100 drops to
		// 91.2 on tick 16.
		assertEquals(91.2, mob.m_21223_(), 1e-4, "12 * (1 - 2 / 7.5) at the midpoint");
		// The swimmer started at y 52; 16 ticks at 0.35 add 5.6, reaching 57.6.
		assertTrue(swimmer.m_20186_() > 57, "rises 0.35 a tick");
		tick(100);
		assertTrue(swimmer.m_20096_() && !swimmer.m_20069_(), "swims to the shore once the spawn slowness ends");
	}

	@Test
	void quietPlayersDrainThePresenceUntilTheMoleDespawns() {
		ThemoleEntity m = mole(20.5, 64, 0.5, false);
		tick(10);
		// The presence counter falls by one a tick from 1200, so 10 ticks leave 1190; at noise
		// 0.9, ten ticks bring it back to 1200.
		assertEquals(1190, map().mole_exist);
		vars().noice = 0.9;
		tick(10);
		assertEquals(1200, map().mole_exist);
		vars().noice = 0;
		// From 3 with a silent player, the counter runs out within 4 ticks and the despawn
		// animation starts; the mole is gone 52 ticks in, and the counter is back at 1200.
		map().mole_exist = 3;
		tick(4);
		assertEquals("despawn", m.animationprocedure);
		assertTrue(m.m_21023_(MobEffects.f_19597_));
		tick(47);
		assertTrue(m.m_6084_());
		tick(1);
		assertFalse(m.m_6084_());
		assertEquals(1200, map().mole_exist);
	}

	@Test
	void despawnsWithNoPlayerWithin128AndTouchStartsAChase() {
		ThemoleEntity far = mole(129.5, 64, 0.5, false), near = mole(127.5, 64, 0.5, false);
		// One tick removes the mole at x 129.5 while the one at 127.5 stays, which puts the cut at
		// 128.
		tick(1);
		assertFalse(far.m_6084_());
		assertTrue(near.m_6084_());
		map().mole_exist = 500;
		// With this flag set, the player no longer keeps the near mole alive, and that despawn
		// resets the counter from 500 to 1200.
		player.m_150110_().f_35937_ = true;
		tick(1);
		assertFalse(near.m_6084_(), "a creative player does not count");
		assertEquals(1200, map().mole_exist);
		player.m_150110_().f_35937_ = false;
		ThemoleEntity m = mole(0.5, 64, 3.5, false);
		// A mole spawned touching the player starts a chase within one tick: noise 1, attack
		// priority, target and chase flag.
		tick(1);
		assertEquals(1, vars().noice);
		assertTrue(vars().attack_priority);
		assertEquals(player, m.m_5448_());
		assertTrue(map().chase);
	}

	@Test
	void aStompWaitsOutTheAggressionThenBlastsAndKnocksBack() {
		mole(0.5, 64, 6.5, false);
		mole(0.5, 64, 25.5, false);
		player.m_6858_(true);
		tick(1);
		// Moles 6 and 25 blocks off fall on either side of the 16-block close range, so both
		// sounds play.
		assertTrue(played(TheMoleModSounds.AGRESSION_CLOSE.get()));
		assertTrue(played(TheMoleModSounds.AGRESSION_FAR.get()));
		player.m_6858_(false);
		player.m_6021_(0.5, 64, 4.5);
		tick(48);
		// Health holds for 49 ticks and drops on the 50th: 12 * (1 - 2 / 7.5) = 8.8 from 20 leaves
		// 11.2, and the player is pushed up 0.42 and along z away from the mole.
		assertEquals(20, player.m_21223_());
		tick(1);
		assertEquals(11.2, player.m_21223_(), 1e-4);
		assertEquals(0.42, player.m_20184_().f_82480_, 0.01);
		assertEquals(-0.3, player.m_20184_().f_82481_, 1e-6);
	}

	@Test
	void aMovingMoleShakesPlayersWithin64() {
		ThemoleEntity m = mole(45.5, 64, 0.5, false);
		ServerPlayer far = server.addPlayer("Far");
		far.m_6021_(60.5, 64, 0.5);
		ServerPlayer beyond = server.addPlayer("Beyond");
		beyond.m_6021_(85.5, 64, 0.5);
		m.m_6021_(20.5, 64, 0.5);
		m.m_20334_(0.1, 0, 0);
		tick(1);
		assertTrue(player.m_21023_(TheMoleModMobEffects.SCREENSHAKE.get()));
		// Far is 40 blocks from the moved mole and Beyond 65; only Beyond, past 64, gets no
		// effect, and the far band gives a duration of about 5.
		assertEquals(5, far.m_21124_(TheMoleModMobEffects.SCREENSHAKE.get()).m_19557_(), 1, "the far shake at 40");
		assertFalse(beyond.m_21023_(TheMoleModMobEffects.SCREENSHAKE.get()));
		jolt(0.5);
	}

	@Test
	void aPlayerWhoLeftMidCooldownIsShakenAgainOnReturn() {
		ThemoleEntity m = mole(10.5, 64, 0.5, false);
		server.addPlayer("Stays").m_6021_(100.5, 64, 0.5);
		m.m_20334_(0.1, 0, 0);
		tick(1);
		assertTrue(player.m_21023_(TheMoleModMobEffects.SCREENSHAKE.get()));
		server.removePlayer(player);
		tick(20);
		player = server.addPlayer("Player");
		m.m_20334_(0.1, 0, 0);
		tick(1);
		assertTrue(player.m_21023_(TheMoleModMobEffects.SCREENSHAKE.get()));
	}

	// One tick jolts the view by the band's power, or 1.5 times it sideways.
	void jolt(double power) {
		float yaw = player.m_146908_();
		tick(1);
		double j = Math.abs(player.m_146908_() - yaw);
		assertTrue(Math.abs(j - power) < 1e-5 || Math.abs(j - 1.5 * power) < 1e-5, "jolt " + j);
	}

	@Test
	void shakeStrengthFollowsTheDistanceBand() {
		ThemoleEntity m = mole(10.5, 64, 0.5, false);
		// The effect is given directly, so only the mole's distance varies: 10 blocks gives 0.6,
		// 50 gives 0.24 and 64.1 gives nothing.
		player.m_7292_(new MobEffectInstance(TheMoleModMobEffects.SCREENSHAKE.get(), 100, 1));
		jolt(0.6);
		m.m_6021_(50.5, 64, 0.5);
		jolt(0.24);
		m.m_6021_(64.6, 64, 0.5);
		jolt(0);
	}

	@Test
	void aStandingMoleCrouchesUnderALowCeilingAndStandsUpAfterTheCooldown() {
		level.m_8615_(13000);
		fill(95, 66, -2, 105, 66, 2, Blocks.f_50069_.m_49966_());
		ThemoleEntity m = mole(100.5, 64, 0.5, true);
		// A stone layer at y 66 leaves two blocks of headroom over y 64, so within 2 ticks the
		// mole is replaced by one crawling mole.
		tick(2);
		assertEquals(Entity.RemovalReason.KILLED, m.m_146911_());
		assertEquals(1, all(CrawlingMoleEntity.class).size());
		fill(95, 66, -2, 105, 66, 2, Blocks.f_50016_.m_49966_());
		tick(38);
		// After the ceiling goes, 38 ticks still show no standing mole and 2 more bring it back,
		// 40 in all.
		assertTrue(all(ThemoleEntity.class).isEmpty(), "40-tick cooldown");
		tick(2);
		assertTrue(all(CrawlingMoleEntity.class).isEmpty());
		assertEquals(1, all(ThemoleEntity.class).size());
		fill(95, 66, -2, 105, 66, 2, Blocks.f_50069_.m_49966_());
		tick(30);
		// Under the ceiling again, the standing mole holds out for 30 ticks and crawls within 45.
		assertTrue(all(CrawlingMoleEntity.class).isEmpty(), "the standing form has its cooldown too");
		tick(15);
		assertEquals(1, all(CrawlingMoleEntity.class).size());
	}

	@Test
	void aCrawlingMoleKillsNearPlayersShrugsOffListedDamageAndLeavesByDay() {
		CrawlingMoleEntity killer = spawn(TheMoleModEntities.CRAWLING_MOLE.get(), 0.5, 64, 2), c = spawn(TheMoleModEntities.CRAWLING_MOLE.get(), 60.5, 64, 0.5);
		c.m_21557_(true);
		tick(1);
		assertFalse(player.m_6084_());
		assertFalse(killer.m_6084_());
		DamageSources ds = level.m_269111_();
		assertFalse(c.m_6469_(ds.arrow(new ThrownTrident(level, player), player), 5));
		assertFalse(c.m_6469_(ds.m_269333_(player), 5));
		for (var type : List.of(DamageTypes.f_268671_, DamageTypes.f_268585_, DamageTypes.f_268722_, DamageTypes.f_268450_, DamageTypes.f_268565_, DamageTypes.f_268714_,
				DamageTypes.f_268526_, DamageTypes.f_268482_, DamageTypes.f_268493_, DamageTypes.f_268641_))
			assertFalse(c.m_6469_(ds.source(type, null, null), 5), type.toString());
		// The listed damage types, the trident arrow and the player's own source are all refused;
		// only the source made by m_269264_ hurts.
		assertTrue(c.m_6469_(ds.m_269264_(), 5));
		tick(38);
		assertTrue(c.m_6084_());
		assertTrue(all(DespawnAnimEntity.class).isEmpty());
		tick(1);
		// Time 1000 is day, so the crawling mole leaves on tick 40 and one despawn animation
		// entity appears.
		assertFalse(c.m_6084_());
		assertEquals(1, all(DespawnAnimEntity.class).size());
	}
}
