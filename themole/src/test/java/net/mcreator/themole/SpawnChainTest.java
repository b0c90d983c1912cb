/*
 * Follows the chain of entities that bring a mole into the world and take it away: the night spawn
 * trigger and its spawn animation entity, the mole's own spawn sequence with its effects, screen
 * shake, crater and shield, its throwing of nearby trees, the despawn animation and the grab-mole
 * trigger. Tests advance time with tick and use m_8615_ with 13000 where night is needed and 1000
 * for day. air reads blocks, explosions counts matching entries in level.soundLog, and griefing
 * switches the MOLE_GRIEFING game rule.
 */
package net.mcreator.themole;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.themole.entity.CrawlingMoleEntity;
import net.mcreator.themole.entity.DespawnAnimEntity;
import net.mcreator.themole.entity.GrabMoleEntity;
import net.mcreator.themole.entity.SpawnAnimationEntityEntity;
import net.mcreator.themole.entity.SpawnTriggerEntityyEntity;
import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.entity.TriggerGrabMoleEntity;
import net.mcreator.themole.init.TheMoleModEntities;
import net.mcreator.themole.init.TheMoleModGameRules;
import net.mcreator.themole.init.TheMoleModMobEffects;
import net.mcreator.themole.init.TheMoleModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class SpawnChainTest extends GameTestBase {
	boolean air(int x, int y, int z) {
		return level.m_8055_(new BlockPos(x, y, z)).m_60795_();
	}

	long explosions() {
		// An explosion is counted as one logged entry of that sound event, so the despawn test can
		// check that exactly one fires.
		return level.soundLog.stream().filter(s -> s.sound() == SoundEvents.f_11913_).count();
	}

	void griefing(boolean on) {
		level.m_6106_().m_5470_().m_46170_(TheMoleModGameRules.MOLE_GRIEFING).m_46246_(on, server);
	}

	@Test
	void joiningMoleRunsItsSpawnSequence() {
		// The second player is 40 blocks from the mole at x 10.5, outside the 32-block shake
		// radius that the nearby player is inside.
		ServerPlayer far = server.addPlayer("Far");
		far.m_6021_(50.5, 64, 0.5);
		ThemoleEntity mole = spawn(TheMoleModEntities.THEMOLE.get(), 10.5, 64, 0.5);
		assertTrue(mole.m_21023_(MobEffects.f_19597_) && mole.m_21023_(MobEffects.f_19609_), "frozen, briefly invisible");
		assertTrue(player.m_21023_(TheMoleModMobEffects.SCREENSHAKE.get()), "shake within 32");
		assertFalse(far.m_21023_(TheMoleModMobEffects.SCREENSHAKE.get()), "no shake at 40");
		// Timeline: the "spawn" animation is set by tick 3, the column at x 10 is still solid at
		// tick 19 and is cleared from y 61 to 63 at tick 20.
		tick(3);
		assertEquals("spawn", mole.animationprocedure);
		tick(16);
		assertFalse(air(10, 62, 0));
		tick(1);
		assertTrue(air(10, 63, 0) && air(10, 62, 0) && air(10, 61, 0), "crater after 20 ticks");
		assertTrue(mole.m_20147_());
		// 3 + 16 + 1 + 100 = 120 ticks, which is 6 seconds at 20 ticks per second, after which the
		// shield is off.
		tick(100);
		assertFalse(mole.m_20147_(), "shielded 6 s");
	}

	@Test
	void moleThrowsNearbyTreesAsFallingBlocksThatNeverHurtIt() {
		// Griefing stays off for the whole test, so clearing the log column only after
		// enableTreeDestroy is switched on shows that this config alone controls tree throwing.
		griefing(false);
		config("blockDestruction.enableTreeDestroy", false, "blockDestruction.enableSpawnExplosion", false);
		ThemoleEntity mole = spawn(TheMoleModEntities.THEMOLE.get(), 20.5, 64, 0.5);
		fill(25, 64, 0, 25, 70, 0, Blocks.f_49999_.m_49966_());
		fill(21, 66, 0, 21, 66, 0, Blocks.f_50050_.m_49966_());
		fill(27, 64, 0, 27, 64, 0, Blocks.f_49999_.m_49966_());
		tick(2);
		assertFalse(air(25, 64, 0) || air(21, 66, 0));
		config("blockDestruction.enableTreeDestroy", true);
		tick(1);
		for (int y = 64; y <= 70; y++)
			assertTrue(air(25, y, 0));
		// The log at x 27 is 6.5 blocks from the mole at x 20.5, outside the throw range, while x
		// 25 at 4.5 is inside it.
		assertFalse(air(27, 64, 0), "7 blocks away stays");
		List<FallingBlockEntity> falling = all(FallingBlockEntity.class);
		assertTrue(falling.stream().anyMatch(f -> f.m_31980_().m_60713_(Blocks.f_49999_)));
		tick(2);
		assertTrue(level.m_6443_(FallingBlockEntity.class, mole.m_20191_().m_82400_(1.5), f -> true).isEmpty(), "shield pegs blocks at the mole");
		// The extra 120 ticks take the mole past its 6-second shield, so falling-block damage is
		// refused by the damage rule itself and not by the shield.
		tick(120);
		float health = mole.m_21223_();
		assertFalse(mole.m_6469_(level.m_269111_().source(DamageTypes.f_268659_, falling.get(0), falling.get(0)), 5));
		assertEquals(health, mole.m_21223_());
		assertTrue(mole.m_6469_(level.m_269111_().m_269264_(), 1), "other damage hurts");
	}

	// Ticks the spawn trigger's checks at night until a spawn animation entity appears.
	SpawnAnimationEntityEntity nightSpawn(double x, double z) {
		spawn(TheMoleModEntities.SPAWN_TRIGGER_ENTITYY.get(), x + 5, 64, z + 5);
		List<SpawnAnimationEntityEntity> anims = List.of();
		for (int i = 0; i < 3000 && anims.isEmpty(); i++) {
			level.setGameTime(399);
			level.m_8615_(13000);
			tick(1);
			anims = all(SpawnAnimationEntityEntity.class);
		}
		assertEquals(1, anims.size());
		return anims.get(0);
	}

	@Test
	void spawnTriggerBringsAMoleAtNightAndGoesByDay() {
		SpawnAnimationEntityEntity anim = nightSpawn(0.5, 0.5);
		SpawnTriggerEntityyEntity trigger = all(SpawnTriggerEntityyEntity.class).get(0);
		// The distance is measured from the x, z passed to nightSpawn, not from the trigger, which
		// stands 5 blocks off on each axis.
		double d = Math.hypot(anim.m_20185_() - 0.5, anim.m_20189_() - 0.5);
		assertTrue(d >= 10 && d <= 30, "10-30 blocks away: " + d);
		assertEquals(64, anim.m_20186_());
		// After 80 ticks there is still no mole and the animation reads "appearing"; within the
		// next 10 ticks the animation entity is removed and a mole stands at its exact position,
		// while the trigger stays until day.
		tick(80);
		assertTrue(all(ThemoleEntity.class).isEmpty());
		assertEquals("appearing", anim.animationprocedure);
		tick(10);
		ThemoleEntity mole = all(ThemoleEntity.class).get(0);
		assertTrue(anim.m_213877_());
		assertEquals(anim.m_20182_(), mole.m_20182_());
		assertFalse(trigger.m_213877_());
		level.m_8615_(1000);
		tick(1);
		assertTrue(trigger.m_213877_(), "gone by day");
	}

	@Test
	void spawnAnimationStandsOnItsOwnColumnAtNegativeX() {
		// Stone rows stand on every even x from -130 to -70, so the top is at 65 on even columns
		// and 64 on odd ones.
		for (int x = -130; x <= -70; x += 2)
			fill(x, 64, -31, x, 64, 31, Blocks.f_50069_.m_49966_());
		player.m_6021_(-99.5, 65, 0.5);
		SpawnAnimationEntityEntity anim = nightSpawn(-99.5, 0.5);
		// Math.floor keeps negative columns right: -99.5 floors to -100, which is even and expects
		// 65; an odd negative column gives -1 from % 2, which is not 0, so it expects 64.
		int column = (int) Math.floor(anim.m_20185_());
		assertEquals(column % 2 == 0 ? 65 : 64, anim.m_20186_(), "column " + column);
	}

	@Test
	void despawnEntityFreezesSoundsExplodesAndGoes() {
		level.m_8615_(13000);
		DespawnAnimEntity anim = spawn(TheMoleModEntities.DESPAWN_ANIM.get(), 20.5, 70, 0.5);
		// The "despawn" animation and sound start within 2 ticks; the entity is held at y 70 until
		// tick 20, the single explosion fires at tick 21, and the entity is gone by tick 45
		// without a second one.
		tick(2);
		assertEquals("despawn", anim.animationprocedure);
		assertTrue(played(TheMoleModSounds.DESPAWN.get()));
		tick(18);
		assertEquals(70, anim.m_20186_(), "frozen in the air");
		assertEquals(0, explosions());
		tick(1);
		assertEquals(1, explosions());
		tick(24);
		assertTrue(anim.m_213877_());
		assertEquals(1, explosions());
	}

	@Test
	void despawnEntityWithoutGriefingOnlyGoesAndADeadCrawlerLeavesOne() {
		// With griefing off the despawn entity leaves within 45 ticks without any explosion.
		griefing(false);
		level.m_8615_(13000);
		DespawnAnimEntity anim = spawn(TheMoleModEntities.DESPAWN_ANIM.get(), 20.5, 64, 0.5);
		tick(45);
		assertTrue(anim.m_213877_());
		assertEquals(0, explosions());
		CrawlingMoleEntity crawler = spawn(TheMoleModEntities.CRAWLING_MOLE.get(), 40.5, 64, 0.5);
		// Killing the crawler leaves exactly one despawn animation entity at its position; the
		// earlier one has already been removed.
		crawler.m_6469_(level.m_269111_().m_269264_(), 1000);
		List<DespawnAnimEntity> left = all(DespawnAnimEntity.class);
		assertEquals(1, left.size());
		assertEquals(crawler.m_20182_(), left.get(0).m_20182_());
	}

	@Test
	void grabTriggerPutsOneGrabMoleAtNightThatGivesTwoEffectsFor90Seconds() {
		TriggerGrabMoleEntity trigger = spawn(TheMoleModEntities.TRIGGER_GRAB_MOLE.get(), 10.5, 64, 0.5);
		// By default the level is in daytime, so the trigger removes itself after one tick without
		// producing a grab mole; at night it stays and produces exactly one.
		tick(1);
		assertTrue(trigger.m_213877_() && all(GrabMoleEntity.class).isEmpty(), "gone by day");
		level.m_8615_(13000);
		trigger = spawn(TheMoleModEntities.TRIGGER_GRAB_MOLE.get(), 10.5, 64, 0.5);
		tick(1);
		assertFalse(trigger.m_213877_(), "the trigger stays");
		assertEquals(1, all(GrabMoleEntity.class).size());
		assertFalse(spawns(TheMoleModEntities.TRIGGER_GRAB_MOLE.get(), new BlockPos(-40, 64, 30)), "no second grab");
		// Up to 200 ticks are allowed for the grab mole to reach the player and apply the first
		// effect.
		for (int i = 0; i < 200 && !player.m_21023_(MobEffects.f_19609_); i++)
			tick(1);
		assertEquals(1, all(GrabMoleEntity.class).size());
		for (MobEffect effect : new MobEffect[] {MobEffects.f_19609_, MobEffects.f_19621_}) {
			MobEffectInstance e = player.m_21124_(effect);
			// 90 seconds is 1800 ticks, and 1799 allows for the tick that may pass after the
			// effects are applied; both must have amplifier 1.
			assertTrue(e != null && e.m_19557_() >= 1799 && e.m_19564_() == 1, effect + " " + e);
		}
	}
}
