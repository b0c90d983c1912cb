/*
 * Runs a mole's behaviour each server tick as a phase machine. It chases moving mobs while idle,
 * patrols around the last heard player noise, chases a player flagged attack_priority, performs a
 * timed stomp on a player or mob, and swims out of deep water. Player noise values and the
 * priority flag come from a capability. The last noise position and its forget timer are shared by
 * all phases and feed waypoint selection. Steering limits turning per tick and aims a point ahead
 * instead of pathfinding, and the map-wide chase flag is synced only when it changes.
 */
package net.mcreator.themole.entity;

import java.util.EnumSet;
import java.util.List;

import net.mcreator.themole.configuration.MoleConfiguration;
import net.mcreator.themole.network.TheMoleModVariables;
import net.mcreator.themole.procedures.TheMoleAIProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MoleChaseGoal extends Goal {
	/**
	 * Players beyond 64 blocks are filtered out; the query box is 128 blocks wide so it encloses
	 * that whole sphere.
	 */
	private static final double NOISE_DETECT_RANGE = 64.0D;

	/**
	 * A noise level must strictly exceed 0.05 to count, so a player at exactly 0.05 is ignored.
	 */
	private static final double NOISE_THRESHOLD = 0.05D;

	/**
	 * Waypoints fall 40%–100% of the radius from the noise position: 4–10 blocks when patrolling,
	 * 1.6–4 when chasing.
	 */
	private static final double PATROL_RADIUS = 10.0D;

	private static final double CHASE_PATROL_RADIUS = 4.0D;

	// 400 тиков (~20 секунд при 20 TPS) крот помнит последний источник шума.
	private static final int NOISE_FORGET_TICKS = 400;

	private static final double STOMP_RANGE = 3.0D;

	/**
	 * Squared (9.0) so it compares directly with squared distances without a square root.
	 */
	private static final double STOMP_RANGE_SQ = STOMP_RANGE * STOMP_RANGE;

	/**
	 * The stomp countdown starts at 30 and the hit lands when it reaches 15.
	 */
	private static final int STOMP_TICKS = 30;

	private static final double PATROL_SPEED = 1.0D;

	private static final double CHASE_SPEED = 1.9D;

	// Радиус поиска мобов, на которых реагирует крот.
	private static final double MOB_ATTACK_RANGE = 32.0D;

	/**
	 * A waypoint counts as reached within 3 blocks, compared as 9.0 squared.
	 */
	private static final double ARRIVED_DIST_SQ = 3.0D * 3.0D;

	/**
	 * At 8 degrees per tick a 180-degree turn takes 23 ticks.
	 */
	private static final float TURN_RATE = 8.0F;

	/**
	 * moveTowards aims this far ahead along the new facing rather than at the destination itself.
	 */
	private static final double LOOK_AHEAD = 2.0D;

	// Глубина воды (в блоках), при превышении которой крот переходит в ESCAPE_WATER.
	private static final int MAX_WATER_DEPTH = 8;

	private static final double ESCAPE_RISE_SPEED = 0.35D;

	private final ThemoleEntity mole;

	// ── Состояние ──
	private Vec3 lastNoisePos = null;

	private int noiseTimer = 0;

	private Phase phase = Phase.IDLE;

	private int stompTimer = 0;

	/**
	 * Player being chased; kept separately from mobTarget so a mob stomp can hand control back to
	 * the chase.
	 */
	private Player target = null;

	private LivingEntity mobTarget = null;

	public MoleChaseGoal(ThemoleEntity mole) {
		this.mole = mole;
		// Declaring MOVE and LOOK keeps other goals needing those flags from running alongside
		// this one.
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}

	private Vec3 patrolWaypoint = null;

	/**
	 * Counts down every tick; at zero a new waypoint is picked even if the current one was not
	 * reached.
	 */
	private int waypointTimer = 0;

	// Анти-флаппинг: кулдаун перед повторным выбором игрока целью.
	private int retargetCooldown = 0;

	/**
	 * Read from configuration on each call, so a changed value applies the next time a chase is
	 * lost.
	 */
	private int getRetargetCooldown() {
		return MoleConfiguration.REAGGRO_COOLDOWN_TICKS.get();
	}

	@Override
	public boolean m_8036_() {
		return true;
	}

	@Override
	public boolean m_8045_() {
		return true;
	}

	@Override
	public boolean m_183429_() {
		return true;
	}

	/**
	 * Публичный флаг занятости.
	 * Возвращает true если крот в любой фазе, кроме IDLE.
	 */
	public boolean isBusy() {
		return phase != Phase.IDLE;
	}

	@Override
	public void m_8037_() {
		// Works only on the server-side level, so phase state and map variables are never changed
		// on the client.
		if (mole.m_9236_().m_5776_())
			return;
		// Decrements in every phase, including water escape, before any early return.
		if (retargetCooldown > 0)
			retargetCooldown--;
		// ESCAPE_WATER обрабатывается отдельно — не входить в общий pipeline
		// иначе STOMP/CHASE логика перехватит управление движением
		if (phase != Phase.ESCAPE_WATER && phase != Phase.STOMP_PLAYER && phase != Phase.STOMP_MOB
				&& mole.m_20069_()
				&& measureWaterDepth() > MAX_WATER_DEPTH) {
			// Depth comes from measureWaterDepth, capped at 11, so escape needs at least 9 fluid
			// blocks under the feet; a stomp in progress is never interrupted.
			startEscapeWater();
			return;
		}
		if (phase == Phase.ESCAPE_WATER) {
			tickEscapeWater();
			return;
		}
		// Runs before the phase tick so patrol and chase use this tick's noise position.
		updateNoiseSource();
		// The position is cleared only on the tick the timer hits zero; tickPatrol then drops to
		// IDLE.
		if (noiseTimer > 0 && --noiseTimer == 0) {
			lastNoisePos = null;
		}
		if (waypointTimer > 0)
			waypointTimer--;
		// ESCAPE_WATER never reaches here because it returned above.
		switch (phase) {
			case IDLE -> tickIdle();
			case PATROL -> tickPatrol();
			case CHASE -> tickChase();
			case STOMP_PLAYER -> tickStompPlayer();
			case STOMP_MOB -> tickStompMob();
		}
		// Синхронизируем флаг преследования (CHASE или STOMP_PLAYER) с mapVars.chase.
		boolean isChasing = (phase == Phase.CHASE || phase == Phase.STOMP_PLAYER);
		TheMoleModVariables.MapVariables mapVars = TheMoleModVariables.MapVariables.get(mole.m_9236_());
		// Comparing first avoids a sync on every tick.
		if (mapVars.chase != isChasing) {
			mapVars.chase = isChasing;
			mapVars.syncData(mole.m_9236_());
		}
	}

	/**
	 * The loudest qualifying player wins, and ties keep the first one listed. Its position and a
	 * fresh 400-tick timer are recorded even while the retarget cooldown blocks it from becoming
	 * the target. A priority player switches any non-stomp phase to CHASE; a non-priority one only
	 * wakes an IDLE mole into PATROL.
	 */
	private void updateNoiseSource() {
		List<Player> players = mole.m_9236_().m_6443_(Player.class,
				AABB.m_165882_(mole.m_20182_(), NOISE_DETECT_RANGE * 2, NOISE_DETECT_RANGE * 2, NOISE_DETECT_RANGE * 2),
				p -> !p.m_5833_() && !p.m_150110_().f_35937_ && mole.m_20280_(p) <= NOISE_DETECT_RANGE * NOISE_DETECT_RANGE);
		Player loudest = null;
		double maxNoice = NOISE_THRESHOLD;
		for (Player p : players) {
			// A player without the capability is read through default PlayerVariables.
			double noice = p.getCapability(TheMoleModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new TheMoleModVariables.PlayerVariables()).noice;
			if (noice > maxNoice) {
				maxNoice = noice;
				loudest = p;
			}
		}
		if (loudest == null)
			return;
		lastNoisePos = loudest.m_20182_();
		noiseTimer = NOISE_FORGET_TICKS;
		boolean priority = loudest.getCapability(TheMoleModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheMoleModVariables.PlayerVariables()).attack_priority;
		if (priority) {
			if (retargetCooldown > 0)
				return;
			target = loudest;
			// During a stomp only target is replaced, so the stomp ends by resuming the chase on
			// this player.
			if (phase != Phase.STOMP_PLAYER && phase != Phase.STOMP_MOB) {
				phase = Phase.CHASE;
				mole.m_6710_(target);
			}
		} else if (phase == Phase.IDLE) {
			phase = Phase.PATROL;
			mole.m_6710_(null);
			patrolWaypoint = null;
		}
	}

	/**
	 * Keeps the current mob while it is alive and within 32 blocks, otherwise looks for a new one.
	 * It stomps once the mob is within 3 blocks and otherwise steers straight at it at chase
	 * speed.
	 */
	private void tickIdle() {
		// Ищем нового моба, если цели нет, она мертва или слишком далеко
		if (mobTarget == null || !mobTarget.m_6084_() || mole.m_20280_(mobTarget) > MOB_ATTACK_RANGE * MOB_ATTACK_RANGE) {
			mobTarget = findNoisyMob();
		}
		if (mobTarget != null) {
			double distSq = mole.m_20280_(mobTarget);
			if (distSq <= STOMP_RANGE_SQ) {
				phase = Phase.STOMP_MOB;
				stompTimer = STOMP_TICKS;
				mole.m_21566_().m_6849_(mole.m_20185_(), mole.m_20186_(), mole.m_20189_(), 0.0D);
				mole.setAnimation("stomp");
			} else {
				// Бежим к mobTarget напрямую
				moveTowards(mobTarget.m_20182_(), CHASE_SPEED);
			}
		}
	}

	/**
	 * Only living, moving entities within 32 blocks count, excluding players, other moles and
	 * fish. A velocity measure above 0.002 marks one as moving. The nearest is returned, with ties
	 * going to the first listed.
	 */
	private LivingEntity findNoisyMob() {
		List<LivingEntity> candidates = mole.m_9236_().m_6443_(LivingEntity.class,
				AABB.m_165882_(mole.m_20182_(), MOB_ATTACK_RANGE * 2, MOB_ATTACK_RANGE * 2, MOB_ATTACK_RANGE * 2),
				e -> e.m_6084_() && !(e instanceof Player) && !(e instanceof ThemoleEntity)
						&& !(e instanceof AbstractFish) && mole.m_20280_(e) <= MOB_ATTACK_RANGE * MOB_ATTACK_RANGE
						&& e.m_20184_().m_165925_() > 0.002D);
		if (candidates.isEmpty())
			return null;
		LivingEntity nearest = null;
		double min = Double.MAX_VALUE;
		for (LivingEntity e : candidates) {
			double d = mole.m_20280_(e);
			if (d < min) {
				min = d;
				nearest = e;
			}
		}
		return nearest;
	}

	/**
	 * Runs until the noise position is forgotten. Players are checked before mobs, so both being
	 * in range yields a player stomp.
	 */
	private void tickPatrol() {
		if (lastNoisePos == null) {
			transitionToIdle();
			return;
		}

		// STOMP_PLAYER проверяем до STOMP_MOB: игроки — приоритетная цель.
		if (checkAndStartStompPlayer())
			return;
		if (checkAndStartStompMob())
			return;
		tickPatrolWaypoint(PATROL_RADIUS, PATROL_SPEED);
	}

	/**
	 * Losing the target starts the retarget cooldown so updateNoiseSource cannot pick a player
	 * again at once. The noise position follows the target, so chase waypoints stay within 4
	 * blocks of the player.
	 */
	private void tickChase() {
		if (target == null || !target.m_6084_()) {
			target = null;
			mole.m_6710_(null);
			retargetCooldown = getRetargetCooldown();
			// Going to IDLE goes through transitionToIdle so the waypoint, mob target and movement
			// are cleared as well.
			phase = (lastNoisePos != null) ? Phase.PATROL : Phase.IDLE;
			if (phase == Phase.IDLE)
				transitionToIdle();
			return;
		}
		boolean priority = target
				.getCapability(TheMoleModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheMoleModVariables.PlayerVariables()).attack_priority;
		// target itself is kept, so a later tick of tickChase may resume on it if priority
		// returns.
		if (!priority) {
			mole.m_6710_(null);
			phase = Phase.PATROL;
			return;
		}
		lastNoisePos = target.m_20182_();
		noiseTimer = NOISE_FORGET_TICKS;
		if (checkAndStartStompPlayer())
			return;
		if (checkAndStartStompMob())
			return;
		tickPatrolWaypoint(CHASE_PATROL_RADIUS, CHASE_SPEED);
	}

	/**
	 * The move target is reset to the mole's own position at speed 0 every tick, freezing it. The
	 * hit needs the player within 6 blocks (36 squared), wider than the 3-block start range, so a
	 * player who backs off a little is still hit. Afterwards it goes back to CHASE, which checks
	 * the target again.
	 */
	private void tickStompPlayer() {
		mole.m_21566_().m_6849_(mole.m_20185_(), mole.m_20186_(), mole.m_20189_(), 0.0D);
		if (stompTimer > 0) {
			stompTimer--;
			// На середине анимации (тик 15 из 30) наносим удар —
			// урон происходит когда анимация "бьёт" визуально, а не в начале.
			if (stompTimer == 15 && target != null && target.m_6084_()
					&& mole.m_20280_(target) <= 36.0D) {
				mole.m_7327_(target);
			}
		} else {
			mole.setAnimation("empty");
			phase = Phase.CHASE;
		}
	}

	/**
	 * After the blast the next phase is chosen in order: CHASE if the player target still lives,
	 * then PATROL if noise is still remembered, otherwise IDLE.
	 */
	private void tickStompMob() {
		mole.m_21566_().m_6849_(mole.m_20185_(), mole.m_20186_(), mole.m_20189_(), 0.0D);
		if (stompTimer > 0) {
			stompTimer--;
			// На середине анимации (тик 15 из 30) запускаем AoE взрыв —
			// урон должен совпадать с визуальным "ударом" крота.
			if (stompTimer == 15 && mobTarget != null && mobTarget.m_6084_()
					&& mole.m_20280_(mobTarget) <= 36.0D
					&& mole.m_9236_() instanceof ServerLevel serverLevel) {
				TheMoleAIProcedure.performStompBlast(mole, serverLevel);
			}
		} else {
			mole.setAnimation("empty");
			mobTarget = null;
			if (target != null && target.m_6084_()) {
				phase = Phase.CHASE;
			} else if (lastNoisePos != null && noiseTimer > 0) {
				phase = Phase.PATROL;
			} else {
				phase = Phase.IDLE;
				transitionToIdle();
			}
		}
	}

	/**
	 * The main tick returns before its chase-flag sync, so the flag is cleared here directly, and
	 * navigation is stopped.
	 */
	private void startEscapeWater() {
		phase = Phase.ESCAPE_WATER;
		target = null;
		mole.m_6710_(null);
		mobTarget = null;
		patrolWaypoint = null;

		TheMoleModVariables.MapVariables mapVars = TheMoleModVariables.MapVariables.get(mole.m_9236_());
		if (mapVars.chase) {
			mapVars.chase = false;
			mapVars.syncData(mole.m_9236_());
		}
		mole.m_21573_().m_26573_();
	}

	/**
	 * While in water, vertical speed is forced up each tick and navigation stopped so only
	 * moveTowards steers. Out of water it keeps heading shoreward until within 4 blocks (16
	 * squared) of the chosen spot, or leaves at once if no shore is found.
	 */
	private void tickEscapeWater() {
		if (mole.m_20069_()) {
			Vec3 mov = mole.m_20184_();
			// Vertical speed is set to 0.35 each tick until the mole leaves the water, while it
			// heads for the nearest shore.
			mole.m_20334_(mov.f_82479_, ESCAPE_RISE_SPEED, mov.f_82481_);
			mole.m_21573_().m_26573_();
			Vec3 shore = findNearestShore();
			if (shore != null)
				moveTowards(shore, PATROL_SPEED);
		} else {
			Vec3 shore = findNearestShore();
			if (shore != null) {
				moveTowards(shore, PATROL_SPEED);
				if (!mole.m_20069_()) {
					double distToShore = mole.m_20275_(shore.f_82479_, shore.f_82480_, shore.f_82481_);
					if (distToShore < 16.0D) {
						phase = (lastNoisePos != null && noiseTimer > 0) ? Phase.PATROL : Phase.IDLE;
						if (phase == Phase.IDLE)
							transitionToIdle();
					}
				}
			} else {
				// Нет берега — прекращаем попытки
				phase = (lastNoisePos != null && noiseTimer > 0) ? Phase.PATROL : Phase.IDLE;
				if (phase == Phase.IDLE)
					transitionToIdle();
			}
		}
	}

	/**
	 * Samples 16 directions on rings of radius 4 to 32 in steps of 4. Example: r = 4 and sector 1
	 * (22.5°) give offsets 3.69 and 1.53, which truncate to 3 and 1. The first ring with any hit
	 * ends the search, returning its closest hit.
	 */
	private Vec3 findNearestShore() {
		int cx = (int) Math.floor(mole.m_20185_());
		int cy = (int) Math.floor(mole.m_20186_());
		int cz = (int) Math.floor(mole.m_20189_());
		Vec3 best = null;
		double bestDist = Double.MAX_VALUE;
		// 16 секторов на каждом радиусе, радиус растёт шагом 4 до 32.
		for (int r = 4; r <= 32; r += 4) {
			for (int angle = 0; angle < 16; angle++) {
				double angleRad = angle * Math.PI * 2.0 / 16.0;
				int tx = cx + (int) (Math.cos(angleRad) * r);
				int tz = cz + (int) (Math.sin(angleRad) * r);
				BlockPos surface = findSurface(tx, cy, tz);
				// The floor under the surface spot must hold no fluid, so water bottoms are not
				// taken as shore.
				if (surface != null && mole.m_9236_().m_8055_(surface.m_7495_()).m_60819_().m_76178_()) {
					Vec3 pos = Vec3.m_82539_(surface);
					double d = mole.m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
					if (d < bestDist) {
						bestDist = d;
						best = pos;
					}
				}
			}
			// Ранний выход — нашли ближний берег на этом радиусе, дальше не ищем
			if (best != null)
				break;
		}
		return best;
	}

	/**
	 * The query box is 8 blocks wide, then filtered to 3 blocks. When patrolling any nearby player
	 * is stomped; in other phases only a player with attack_priority, who then replaces the
	 * current target.
	 */
	private boolean checkAndStartStompPlayer() {
		List<Player> inRange = mole.m_9236_().m_6443_(Player.class,
				AABB.m_165882_(mole.m_20182_(), 8.0D, 8.0D, 8.0D),
				p -> !p.m_5833_() && !p.m_150110_().f_35937_
						&& mole.m_20280_(p) <= STOMP_RANGE_SQ);
		for (Player p : inRange) {
			boolean priority = p
					.getCapability(TheMoleModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new TheMoleModVariables.PlayerVariables()).attack_priority;
			if (phase == Phase.PATROL || priority) {
				target = p;
				mole.m_6710_(p);
				phase = Phase.STOMP_PLAYER;
				stompTimer = STOMP_TICKS;
				patrolWaypoint = null;
				mole.setAnimation("stomp");
				return true;
			}
		}
		return false;
	}

	/**
	 * Reuses startup steps identical to tickIdle: freeze movement, 30-tick timer, stomp animation.
	 */
	private boolean checkAndStartStompMob() {
		// Сначала текущий mobTarget, затем ближайший движущийся моб в радиусе удара.
		if (mobTarget != null && mobTarget.m_6084_()
				&& mole.m_20280_(mobTarget) <= STOMP_RANGE_SQ) {
			phase = Phase.STOMP_MOB;
			stompTimer = STOMP_TICKS;
			mole.m_21566_().m_6849_(mole.m_20185_(), mole.m_20186_(), mole.m_20189_(), 0.0D);
			mole.setAnimation("stomp");
			return true;
		}
		var candidate = findNoisyMob();
		if (candidate != null && mole.m_20280_(candidate) <= STOMP_RANGE_SQ) {
			mobTarget = candidate;
			phase = Phase.STOMP_MOB;
			stompTimer = STOMP_TICKS;
			mole.m_21566_().m_6849_(mole.m_20185_(), mole.m_20186_(), mole.m_20189_(), 0.0D);
			mole.setAnimation("stomp");
			return true;
		}
		return false;
	}

	private void tickPatrolWaypoint(double radius, double speed) {
		// A new waypoint is needed when there is none, the timer ran out, or the mole is within 3
		// blocks of it.
		if (patrolWaypoint == null || waypointTimer <= 0 || arrivedAt(patrolWaypoint)) {
			patrolWaypoint = randomPointAround(lastNoisePos, radius);
			// If no spot was found the mole holds still and retries after 5 ticks.
			if (patrolWaypoint == null) {
				waypointTimer = 5;
				mole.m_21566_().m_6849_(mole.m_20185_(), mole.m_20186_(), mole.m_20189_(), 0.0D);
				return;
			}
			// Gives 60 to 99 ticks per waypoint.
			waypointTimer = 60 + mole.m_217043_().m_188503_(40);
		}
		moveTowards(patrolWaypoint, speed);
	}

	private boolean arrivedAt(Vec3 pos) {
		return mole.m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_) < ARRIVED_DIST_SQ;
	}

	/**
	 * Up to 12 random tries. A spot is accepted only if neither it nor the block below holds
	 * fluid; otherwise null is returned.
	 */
	private Vec3 randomPointAround(Vec3 center, double radius) {
		if (center == null)
			return null;
		for (int i = 0; i < 12; i++) {
			double angle = mole.m_217043_().m_188500_() * Math.PI * 2.0D;
			double dist = radius * (0.4D + mole.m_217043_().m_188500_() * 0.6D);
			double tx = center.f_82479_ + Math.cos(angle) * dist;
			double tz = center.f_82481_ + Math.sin(angle) * dist;
			BlockPos surface = findSurface((int) tx, (int) center.f_82480_, (int) tz);
			if (surface != null && mole.m_9236_().m_8055_(surface.m_7495_()).m_60819_().m_76178_()
					&& mole.m_9236_().m_8055_(surface).m_60819_().m_76178_()) {
				return Vec3.m_82539_(surface);
			}
		}
		return null;
	}

	/**
	 * Scans from 4 blocks above down to 8 below and returns the highest position that is air, or
	 * non-solid and fluid-free, standing on a solid, fluid-free block.
	 */
	private BlockPos findSurface(int bx, int by, int bz) {
		for (int dy = 4; dy >= -8; dy--) {
			BlockPos pos = new BlockPos(bx, by + dy, bz);
			BlockPos below = pos.m_7495_();
			BlockState stateAt = mole.m_9236_().m_8055_(pos);
			BlockState stateBelow = mole.m_9236_().m_8055_(below);
			boolean posPassable = stateAt.m_60795_()
					|| (!stateAt.m_280296_() && stateAt.m_60819_().m_76178_());
			boolean floorSolid = stateBelow.m_280296_() && stateBelow.m_60819_().m_76178_();
			if (posPassable && floorSolid)
				return pos;
		}
		return null;
	}

	/**
	 * Example: with yaw 0 and the destination due east, the target yaw is -90 and the difference
	 * -90 is clamped to -8. The move target then sits about 0.28 east and 1.98 along +z from the
	 * mole, at the destination's height.
	 */
	private void moveTowards(Vec3 dest, double speed) {
		double dx = dest.f_82479_ - mole.m_20185_();
		double dz = dest.f_82481_ - mole.m_20189_();
		float targetYaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
		float currentYaw = mole.m_146908_();
		float diff = Mth.m_14177_(targetYaw - currentYaw);
		float newYaw = currentYaw + Mth.m_14036_(diff, -TURN_RATE, TURN_RATE);
		mole.m_146922_(newYaw);
		mole.f_20885_ = newYaw;
		mole.f_20883_ = newYaw;
		double rad = Math.toRadians(newYaw + 90.0F);
		mole.m_21566_().m_6849_(
				mole.m_20185_() + Math.cos(rad) * LOOK_AHEAD,
				dest.f_82480_,
				mole.m_20189_() + Math.sin(rad) * LOOK_AHEAD,
				speed);
	}

	private enum Phase {
		IDLE,
		PATROL,
		CHASE,
		STOMP_PLAYER,
		STOMP_MOB,
		ESCAPE_WATER
	}

	/**
	 * Counts blocks downward from the feet until the first fluid-free block, checking at most 11
	 * levels. Example: 9 water blocks give 9, which exceeds 8.
	 */
	private int measureWaterDepth() {
		int depth = 0;
		int startY = (int) Math.floor(mole.m_20186_());
		for (int dy = 0; dy <= 10; dy++) {
			BlockPos pos = new BlockPos((int) Math.floor(mole.m_20185_()), startY - dy, (int) Math.floor(mole.m_20189_()));
			if (mole.m_9236_().m_8055_(pos).m_60819_().m_76178_()) {
				break;
			}
			depth = dy + 1;
		}
		return depth;
	}

	/**
	 * The noise position and retarget cooldown are left untouched, so patrol can restart on the
	 * next noise.
	 */
	private void transitionToIdle() {
		phase = Phase.IDLE;
		target = null;
		mobTarget = null;
		patrolWaypoint = null;
		waypointTimer = 0;
		mole.m_6710_(null);
		mole.m_21566_().m_6849_(mole.m_20185_(), mole.m_20186_(), mole.m_20189_(), 0.0D);
	}
}
