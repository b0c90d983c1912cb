package net.mcreator.themole.procedures;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themole.TheMoleMod;
import net.mcreator.themole.configuration.MoleConfiguration;
import net.mcreator.themole.entity.ThemolecavejumpscareEntity;
import net.mcreator.themole.init.TheMoleModEntities;
import net.mcreator.themole.init.TheMoleModMobEffects;
import net.mcreator.themole.init.TheMoleModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Controlador del jumpscare del topo.
 *
 * INTERIOR (día, en cueva):
 *   - Nace delante y a un costado del jugador, en un punto sin vista al cielo.
 *   - Cruza en línea recta por delante del jugador abriendo un túnel.
 *
 * EXTERIOR (noche, en superficie):
 *   - Nace a 16-32 bloques alrededor del jugador.
 *   - Avanza en línea recta, perpendicular a la dirección hacia el jugador.
 *
 * En ambos casos mata lo que toca, ahuyenta a los mobs cercanos y termina
 * con la animación "despawn".
 */
@Mod.EventBusSubscriber
public class CaveJumpscareSpawnerProcedure {

	// ══════════════════════════════════════════════════════════════════
	//  PARÁMETROS — centralizados aquí
	// ══════════════════════════════════════════════════════════════════

	/**
	 * Separación entre el jugador y el punto de nacimiento.
	 * Nace diagonalmente: CAVE_SPAWN_DISTANCE adelante + bastante lateral.
	 * El movimiento es en línea TOTALMENTE RECTA (diagonal desde el inicio).
	 */
	private static final double CAVE_SPAWN_DISTANCE    = 8.0;
	private static final double SURFACE_SPAWN_MIN          = 16.0;
	private static final double SURFACE_SPAWN_MAX          = 32.0;
	private static final double RUN_DISTANCE           = 80.0;
	private static final double SPEED                  = 0.65; // bloques por tick
	private static final double STONE_CRUMBLE_CHANCE = 0.40; // 40% de las piedras del paso se desmoronan

	/** Cuántos pasos por delante del screamer se abre el túnel. */
	private static final int BREAK_LOOK_AHEAD = 5;

	/** Duración de la animación despawn en ticks. */
	private static final int DESPAWN_TICKS = 50;

	/** Altura máxima considerada zona de cueva. */
	private static final int CAVE_MAX_Y = 55; // zona de cuevas reales (nivel 55 y hacia abajo)

	/** Nivel de luz máximo para considerarse "en cueva" (solo luz de bloque, sin sol). */
	private static final int CAVE_MAX_LIGHT = 7; // bloques con luz 8+ = superficie o casa iluminada, nunca cueva

	/** Probabilidad de que un bloque de tierra reemplace una piedra quebrada (0-1). */
	private static final double DIRT_REPLACE_CHANCE   = 0.15; // raro, sutil
	/** Radio en el que los mobs huyen del screamer. */
	private static final double FLEE_RADIUS           = 32.0;
	/**
	 * Radio donde se aplica SCREENSHAKE al salir el jumpscare.
	 * El amplificador se ajusta según la distancia para simular
	 * sensación de cercanía.
	 */
	private static final double SHAKE_RADIUS = 64.0;
	/** Duración del shake en ticks según distancia. */
	private static final int    SHAKE_DURATION_TICKS = 200; // 10 segundos máximo

	/**
	 * Zonas de distancia para el ajuste de duración e intensidad:
	 *   0-16  → muy cerca   → amplifier 2, duration larga
	 *  16-32  → cerca       → amplifier 1, duration media
	 *  32-48  → medio       → amplifier 0, duration media-corta
	 *  48-64  → lejos       → amplifier 0, duration corta
	 *  64+    → no aplica shake
	 */
	private static final double ZONE_CLOSE    = 16.0;
	private static final double ZONE_MEDIUM   = 32.0;
	private static final double ZONE_FAR      = 48.0;

	// ══════════════════════════════════════════════════════════════════
	//  ESTADO RUNTIME
	// ══════════════════════════════════════════════════════════════════

	private static final Map<UUID, ScreamerState> activeScreamers = new ConcurrentHashMap<>();
	private static final Set<UUID>               busyPlayers      = ConcurrentHashMap.newKeySet();
	private static long                          lastAdvanceTime  = Long.MIN_VALUE;

	/**
	 * Per-screamer state is immutable; each tick builds a replacement record and writes it back
	 * after the loop, so the map is never modified while its values are being iterated.
	 */
	private record ScreamerState(
			UUID    uuid,
			UUID    playerUUID,
			Vec3    direction,      // dirección normalizada de avance
			double  traveled,
			int     despawnTimer,
			boolean despawning
	) {}

	// ══════════════════════════════════════════════════════════════════
	//  TICK DEL JUGADOR
	// ══════════════════════════════════════════════════════════════════

	@SubscribeEvent
	public static void onPlayerTick(LivingEvent.LivingTickEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) return;
		if (!(player.m_9236_() instanceof ServerLevel world)) return;

		// Active screamers are advanced from the first server player's tick of each game tick, so
		// they move SPEED blocks per tick however many players are online.
		if (world.m_46467_() != lastAdvanceTime) {
			lastAdvanceTime = world.m_46467_();
			tickActiveScreamers(world.m_7654_());
		}

		// Any busy player blocks spawns for everyone, not only the player being ticked: the check
		// is on the whole set being empty, so at most one jumpscare sequence runs server-wide at a
		// time.
		if (!busyPlayers.isEmpty()) return;

		// Day time is taken modulo one 24000-tick day; the first half (0–11999) counts as day, the
		// rest as night.
		long dayTime = world.m_46468_() % 24000L;
		boolean isDay   = dayTime < 12000L;
		boolean isNight = !isDay;

		boolean inCave    = isInCave(player, world);
		boolean onSurface = isOnSurface(player, world);

		// DÍA: desde roca dura en cuevas reales (no superficie). NOCHE: exterior.
		if (isDay && inCave
				&& MoleConfiguration.ENABLE_SCREAMER_CAVE.get()
				&& MoleConfiguration.ENABLE_THEMOLECAVEJUMPSCARE_SPAWN.get()
				&& world.f_46441_.m_188503_(MoleConfiguration.SCREAMER_CAVE_CHANCE.get()) == 0) {
			trySpawnScreamer(player, world, false);
		} else if (isNight && onSurface
				&& MoleConfiguration.ENABLE_SCREAMER_SURFACE.get()
				&& MoleConfiguration.ENABLE_THEMOLECAVEJUMPSCARE_SPAWN.get()
				&& world.f_46441_.m_188503_(MoleConfiguration.SCREAMER_SURFACE_CHANCE.get()) == 0) {
			trySpawnScreamer(player, world, true);
		}
	}

	/** Limpia el estado de busy (llamado si el level se descarga o el server se reinicia). */
	public static void clearBusyState() {
		busyPlayers.clear();
	}

	@SubscribeEvent
	public static void onLevelUnload(LevelEvent.Unload event) {
		clearBusyState();
	}

	/** Fuerza el spawn de un jumpscare para el jugador, saltando todos los chequeos de chance. */
	public static boolean forceSpawn(ServerPlayer player) {
		if (!(player.m_9236_() instanceof ServerLevel world)) return false;
		// Forcing still respects the global busy lock, so it cannot stack a second screamer on a
		// running one.
		if (!busyPlayers.isEmpty()) return false;
		// The variant follows where the player stands, not the time of day; anywhere not counted
		// as surface uses the cave variant.
		boolean surface = isOnSurface(player, world);
		return trySpawnScreamer(player, world, surface);
	}

	// ══════════════════════════════════════════════════════════════════
	//  SPAWN
	// ══════════════════════════════════════════════════════════════════

	private static boolean trySpawnScreamer(ServerPlayer player, ServerLevel world, boolean surfaceVariant) {
		double playerYaw  = Math.toRadians(player.m_146908_());
		double forwardX   = -Math.sin(playerYaw);
		double forwardZ   =  Math.cos(playerYaw);
		BlockPos spawnPos;
		Vec3 direction;

		if (!surfaceVariant) {
			// ── INTERIOR ─────────────────────────────────────────────
			// Nace CAVE_SPAWN_DISTANCE adelante y 30 bloques a un costado del jugador,
			// y cruza en línea recta por delante de él hacia el otro costado.
			double rightX   = forwardZ;
			// Right vector is forward rotated 90° in the horizontal plane. With yaw 0, forward is
			// (0, 1) in XZ and right is (1, 0), so the spawn point lands 8 blocks ahead and 30 to
			// the side.
			double rightZ   = -forwardX;
			double spawnX   = player.m_20185_() + forwardX * CAVE_SPAWN_DISTANCE + rightX * 30.0;
			double spawnZ   = player.m_20189_() + forwardZ * CAVE_SPAWN_DISTANCE + rightZ * 30.0;
			// Y inicial = Y del jugador para buscar suelo desde ahí, no desde arriba
			BlockPos searchStart = new BlockPos((int) spawnX, (int) player.m_20186_(), (int) spawnZ);
			spawnPos = forceSpawnPosition(world, searchStart, false);
			if (spawnPos == null || world.m_45527_(spawnPos)) return false;
			// Moving against the right vector makes the screamer cross in front of the player from
			// the spawn side to the other side; a point that sees the sky is rejected so the cave
			// variant always starts underground.
			direction = new Vec3(-rightX, 0.0, -rightZ).m_82541_();

		} else {
			// ── SUPERFICIE ───────────────────────────────────────────
			// Elige posición alrededor del jugador → busca suelo cerca → emerge.
			double angle   = world.f_46441_.m_188500_() * Math.PI * 2.0;
			// Uniform distance in [16, 32); with a uniform angle this places the spawn on a ring
			// around the player.
			double dist    = SURFACE_SPAWN_MIN + world.f_46441_.m_188500_() * (SURFACE_SPAWN_MAX - SURFACE_SPAWN_MIN);
			double spawnX  = player.m_20185_() + Math.cos(angle) * dist;
			double spawnZ  = player.m_20189_() + Math.sin(angle) * dist;
			BlockPos searchStart = new BlockPos((int) spawnX, (int) player.m_20186_(), (int) spawnZ);
			spawnPos = forceSpawnPosition(world, searchStart, true);
			if (spawnPos == null) return false;
			double toPlayerX = player.m_20185_() - spawnPos.m_123341_();
			double toPlayerZ = player.m_20189_() - spawnPos.m_123343_();
			double len = Math.sqrt(toPlayerX * toPlayerX + toPlayerZ * toPlayerZ);
			// Guards the division below; the spawn column could coincide with the player's column
			// when the search lands on the player's own X/Z.
			if (len < 0.01) return false;
			toPlayerX /= len; toPlayerZ /= len;
			// Dirección perpendicular a la línea hacia el jugador, con sentido al azar
			double diagSign = world.f_46441_.m_188499_() ? 1.0 : -1.0;
			// Rotating the unit vector to the player by ±90° gives a path that passes the player
			// sideways instead of charging straight at them.
			direction = new Vec3(
					diagSign * (-toPlayerZ),
					0.0,
					diagSign * (toPlayerX)
			).m_82541_();
		}

		// Same yaw formula as the movement step: for direction (1, 0, 0), atan2(1, -0) = 90°, plus
		// 180 gives 270°, so the entity faces its direction of travel from the first tick.
		float faceYaw = (float) Math.toDegrees(Math.atan2(direction.f_82479_, -direction.f_82481_)) + 180.0F;

		// Ambas animaciones marcan busy (impide spawns adicionales)
		busyPlayers.add(player.m_20148_());
		// The 800-tick (40 s) release is a backstop; the normal release happens when the screamer
		// dies or finishes its despawn animation in tickActiveScreamers. The backstop leaves the lock
		// alone while a screamer of the player (such as a repeat) still runs.
		TheMoleMod.queueServerWork(800, () -> {
			if (activeScreamers.values().stream().noneMatch(s -> s.playerUUID().equals(player.m_20148_())))
				busyPlayers.remove(player.m_20148_());
		});

		UUID playerUUID = player.m_20148_();
		ThemolecavejumpscareEntity screamer = TheMoleModEntities.THEMOLECAVEJUMPSCARE.get().m_20615_(world);
		// Undo the busy mark on failure, otherwise spawns would stay blocked until the 800-tick
		// backstop expires.
		if (screamer == null) { busyPlayers.remove(playerUUID); return false; }

		screamer.m_7678_(
				spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5,
				faceYaw, 0.0F
		);

		screamer.m_21557_(true);
		screamer.m_20331_(true);
		screamer.m_20242_(false);
		screamer.m_21530_();
		world.m_7967_(screamer);

		activeScreamers.put(screamer.m_20148_(),
				new ScreamerState(screamer.m_20148_(), playerUUID, direction, 0.0, 0, false));

		world.m_5594_(null, spawnPos,
				TheMoleModSounds.CAVE_MOLE_JUMPSCARE.get(),
				SoundSource.HOSTILE, 10.5F, 1.0F + world.f_46441_.m_188501_() * 0.2F);

		// Aplica SCREENSHAKE a jugadores cercanos según distancia desde el punto de salida
		applyJumpscareShakeToNearby(world, spawnPos);

		return true;
	}

	/**
	 * Recorre todos los jugadores dentro del radio (64) y aplica SCREENSHAKE
	 * con intensidad y duración ajustadas por distancia al punto de salida.
	 *
	 *   dist ≤ 16  → amplifier 2, 200 ticks (10s)   — casi encima del screamer
	 *   16 < d ≤ 32 → amplifier 1, 150 ticks (7.5s) — zona cercana
	 *   32 < d ≤ 48 → amplifier 0, 100 ticks (5s)   — zona media
	 *   48 < d ≤ 64 → amplifier 0,  60 ticks (3s)   — lejos pero dentro del radio
	 *   d > 64      → sin efecto
	 */
	private static void applyJumpscareShakeToNearby(ServerLevel world, BlockPos origin) {
		Vec3 originVec = Vec3.m_82512_(origin);
		// The box edge is 2 × SHAKE_RADIUS, i.e. ±64 around the origin; its corners reach beyond
		// 64 blocks, which is why the true 3D distance is checked again below.
		List<ServerPlayer> players = world.m_6443_(ServerPlayer.class,
				AABB.m_165882_(originVec, SHAKE_RADIUS * 2, SHAKE_RADIUS * 2, SHAKE_RADIUS * 2),
				p -> true);

		for (ServerPlayer p : players) {
			// Distancia 3D real al punto de salida
			double dx = p.m_20185_() - originVec.f_82479_;
			double dy = p.m_20186_() - originVec.f_82480_;
			double dz = p.m_20189_() - originVec.f_82481_;
			double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);

			if (dist > SHAKE_RADIUS) continue;

			int duration  = getShakeDuration(dist);
			// Duration is 0 only beyond SHAKE_RADIUS, already excluded above, so this only matters
			// if the zones are changed.
			if (duration <= 0) continue;
			int amplifier = getShakeAmplifier(dist);

			p.m_7292_(new MobEffectInstance(
					TheMoleModMobEffects.SCREENSHAKE.get(),
					duration, amplifier,
					false, false));
		}
	}

	/**
	 * Worked values with SHAKE_DURATION_TICKS = 200: ≤16 → 200, ≤32 → 150, ≤48 → 100, ≤64 → 60,
	 * else 0. Boundaries are inclusive, so exactly 16.0 still gets the full 200.
	 */
	private static int getShakeDuration(double dist) {
		if (dist <= ZONE_CLOSE)  return SHAKE_DURATION_TICKS;               // 200
		if (dist <= ZONE_MEDIUM) return (int)(SHAKE_DURATION_TICKS * 0.75); // 150
		if (dist <= ZONE_FAR)    return (int)(SHAKE_DURATION_TICKS * 0.50); // 100
		if (dist <= SHAKE_RADIUS) return (int)(SHAKE_DURATION_TICKS * 0.30); // 60
		return 0;
	}

	private static int getShakeAmplifier(double dist) {
		if (dist <= ZONE_CLOSE)  return 2;
		if (dist <= ZONE_MEDIUM) return 1;
		return 0;       // zonas lejanas: amplifier bajo, solo por duración corta
	}

	/**
	 * Chance de repetir el jumpscare tras la animación.
	 * No es regular: probabilidad + tiempo aleatorio antes del segundo intento.
	 */
	private static void scheduleRepeat(ServerLevel world, UUID playerUUID) {
		// Repeats with the configured screamer.repeatChance; the delay is 100 + nextInt(101), i.e.
		// 100–200 ticks inclusive.
		if (world.f_46441_.m_188500_() >= MoleConfiguration.SCREAMER_REPEAT_CHANCE.get()) return;
		int delay = 100 + world.f_46441_.m_188503_(101); // 5-10 segundos
		TheMoleMod.queueServerWork(delay, () -> {
			// The player is looked up again by UUID when the task runs because they may have
			// logged out or died during the delay.
			ServerPlayer p = world.m_7654_().m_6846_().m_11259_(playerUUID);
			if (p == null || !p.m_6084_()) return;
			// The repeat re-checks time, place and the global busy lock but skips the per-tick
			// random chance and the configuration toggles.
			if (!busyPlayers.isEmpty()) return;
			boolean isDay = (world.m_46468_() % 24000L) < 12000L;
			boolean onSurf = isOnSurface(p, world);
			if (isDay && isInCave(p, world)) {
				trySpawnScreamer(p, world, false);
			} else if (!isDay && onSurf) {
				trySpawnScreamer(p, world, true);
			}
		});
	}

	// ══════════════════════════════════════════════════════════════════
	//  TICK DE ENTIDADES ACTIVAS
	// ══════════════════════════════════════════════════════════════════

	private static void tickActiveScreamers(MinecraftServer server) {
		List<UUID>                   toRemove = new ArrayList<>();
		List<ScreamerState> toUpdate = new ArrayList<>();

		for (ScreamerState state : activeScreamers.values()) {
			// Each screamer is looked up in every level, since the ticking player may be in
			// another dimension than the screamer.
			Entity raw = null;
			for (ServerLevel level : server.m_129785_())
				if (raw == null) raw = level.m_8791_(state.uuid());
			// A screamer that vanished (unloaded, killed or removed) releases its player's lock
			// immediately, so the next spawn does not wait for the 800-tick backstop.
			if (!(raw instanceof ThemolecavejumpscareEntity screamer) || !screamer.m_6084_()) {
				busyPlayers.remove(state.playerUUID());
				toRemove.add(state.uuid());
				continue;
			}
			ServerLevel world = (ServerLevel) screamer.m_9236_();

			// Siempre activo, en ambas variantes
			fleeMobsAround(world, screamer);
			killEntitiesOnContact(world, screamer);

			// Despawn countdown: DESPAWN_TICKS = 50 means 50 evaluations; when the timer reaches 0
			// the entity is discarded, the lock is released and a repeat may be scheduled.
			if (state.despawning()) {
				int newTimer = state.despawnTimer() - 1;
				boolean animDone = newTimer <= 0;
				if (animDone) {
					screamer.animationprocedure = "empty";
					spawnDespawnParticles(world, screamer);
					if (screamer.m_6084_()) screamer.m_146870_();
					busyPlayers.remove(state.playerUUID());
					toRemove.add(state.uuid());
					scheduleRepeat(world, state.playerUUID());
				} else {
					toUpdate.add(new ScreamerState(state.uuid(), state.playerUUID(), state.direction(),
							state.traveled(), newTimer, true));
				}
				continue;
			}

			// ── Evaluación de fin ─────────────────────────────────────
			if (state.traveled() >= RUN_DISTANCE) {
				screamer.m_20256_(Vec3.f_82478_);
				screamer.setAnimation("despawn");
				toUpdate.add(new ScreamerState(state.uuid(), state.playerUUID(), state.direction(),
						state.traveled(), DESPAWN_TICKS, true));
				continue;
			}

			// ── Movimiento ────────────────────────────────────────────
			Vec3 move = state.direction().m_82490_(SPEED);

			// Ambas variantes: rompen bloques y dust
			if (MoleConfiguration.ENABLE_SCREAMER_BREAK_BLOCKS.get()) {
				// Tunnel blocks are broken before moving, so the cells the screamer is about to
				// enter are already clear.
				breakTunnelAhead(world, screamer, state.direction());
			}
			spawnDustTrail(world, screamer, state.direction());

			// Step-up automático: si hay un bloque sólido al frente a la altura del screamer,
			// eleva su Y una unidad para salirse del obstáculo (sube 1 bloque como el jugador).
			double currentY = screamer.m_20186_();
			double targetY  = resolveStepUp(world, screamer.m_20182_(), state.direction(), currentY);
			Vec3  newPos    = new Vec3(
					screamer.m_20185_() + move.f_82479_,
					targetY,
					screamer.m_20189_() + move.f_82481_
			);
			// Position is set directly every tick rather than through physics, so collision does
			// not stop the run; only the step-up raises Y and nothing ever lowers it.
			screamer.m_6021_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
			// Velocity is set only so clients see motion in the direction of travel; the actual
			// displacement is the direct teleport above.
			screamer.m_20334_(move.f_82479_, 0, move.f_82481_);
			float yaw = (float) Math.toDegrees(Math.atan2(state.direction().f_82479_, -state.direction().f_82481_)) + 180.0F;
			screamer.m_146922_(yaw);
			screamer.m_5616_(yaw);
			// The previous-yaw field is set as well, so rotation is not interpolated from an old
			// value between ticks.
			screamer.f_19859_ = yaw;

			toUpdate.add(new ScreamerState(state.uuid(), state.playerUUID(), state.direction(),
					state.traveled() + SPEED, 0, false));
		}

		toRemove.forEach(activeScreamers::remove);
		toUpdate.forEach(s -> activeScreamers.put(s.uuid(), s));
	}

	// ══════════════════════════════════════════════════════════════════
	//  KILL — matar entidades en contacto (ambas variantes)
	// ══════════════════════════════════════════════════════════════════

	/**
	 * Mata mobs y jugadores dentro de una caja orientada según el yaw del screamer.
	 * Solo matan si están DENTRO de la caja — sin radio extra arbitrario.
	 *
	 *   FRONT : 2.5  → hacia delante
	 *   BACK  : 2.5  → hacia atrás
	 *   SIDE  : 3.0  → a cada lado
	 *   UP    : 2.0  → por encima de la base
	 *   DOWN  : 1.0  → por debajo de la base
	 */
	private static void killEntitiesOnContact(ServerLevel world, ThemolecavejumpscareEntity screamer) {
		// Extents along the screamer's local axes; FRONT and BACK are both 2.5, so the box is
		// symmetric front to back and the reversed sign test below has no effect.
		final double KILL_FRONT = 2.5;
		final double KILL_BACK  = 2.5;
		final double KILL_SIDE  = 3.0;
		final double KILL_UP    = 2.0;
		final double KILL_DOWN  = 1.0;

		float yawRad = (float) Math.toRadians(screamer.m_146908_());
		// Forward is rebuilt from the entity's yaw, not from the stored direction; both come from
		// the same atan2 formula, so they agree while the yaw is not changed elsewhere.
		Vec3 fwd = new Vec3(-Math.sin(yawRad), 0, Math.cos(yawRad)).m_82541_();
		Vec3 rgt = new Vec3(fwd.f_82481_, 0, -fwd.f_82479_).m_82541_();
		Vec3 up  = new Vec3(0, 1, 0);

		// Search radius: the distance to the box's farthest horizontal corner, so a turned box
		// misses nothing
		double searchRadius = Math.max(Math.hypot(Math.max(KILL_FRONT, KILL_BACK), KILL_SIDE),
				Math.max(KILL_UP, KILL_DOWN));

		List<LivingEntity> candidates = world.m_6443_(LivingEntity.class,
				AABB.m_165882_(screamer.m_20182_(), searchRadius * 2, searchRadius * 2, searchRadius * 2),
				e -> e != screamer && e.m_6084_());

		var damageSrc = world.m_269111_().m_269264_();

		for (LivingEntity target : candidates) {
			// Posición relativa a la del screamer
			Vec3 rel = target.m_20182_().m_82546_(screamer.m_20182_());

			double localFwd = rel.m_82526_(fwd);
			double localSid = Math.abs(rel.m_82526_(rgt));
			double localUp  = rel.m_82526_(up);

			boolean inHitbox =
					localFwd >= -KILL_FRONT && localFwd <= KILL_BACK
							&& localSid <= KILL_SIDE
							&& localUp  <= KILL_UP
							&& localUp  >= -KILL_DOWN;

			if (!inHitbox) continue;

			// Jugadores: aplicar SCREENSHAKE y dañar
			if (target instanceof ServerPlayer sp) {
				sp.m_7292_(new MobEffectInstance(
						TheMoleModMobEffects.SCREENSHAKE.get(),
						40, 2, false, false));  // 2 segundos screenshake
				// Damage of Float.MAX_VALUE is used to kill outright; whatever the damage source
				// allows to be reduced or blocked decides whether a target survives.
				sp.m_6469_(damageSrc, Float.MAX_VALUE);
			} else {
				target.m_6469_(damageSrc, Float.MAX_VALUE);
			}
		}
	}

	// ══════════════════════════════════════════════════════════════════
	//  STEP-UP
	// ══════════════════════════════════════════════════════════════════

	/**
	 * Si hay un bloque sólido al frente y espacio libre arriba, eleva la Y
	 * del screamer una unidad para salirse del obstáculo.
	 * Devuelve la Y objetivo (currentY o currentY+1).
	 */
	private static double resolveStepUp(ServerLevel world, Vec3 pos, Vec3 dir, double currentY) {
		// The probe is one block ahead along the unit direction, farther than one move step of
		// 0.65, so the step-up triggers before the body reaches the obstacle.
		Vec3 ahead = pos.m_82549_(dir.m_82541_());
		int ax = (int) Math.floor(ahead.f_82479_);
		int ay = (int) Math.floor(currentY);
		int az = (int) Math.floor(ahead.f_82481_);
		// ¿Bloque sólido al frente a la altura de los pies?
		BlockState atFeet = world.m_8055_(new BlockPos(ax, ay, az));
		if (atFeet.m_280296_()) {
			// ¿Hay espacio libre una unidad arriba?
			BlockState atHead = world.m_8055_(new BlockPos(ax, ay + 1, az));
			// Steps up only when the block above the obstacle is free; a two-high wall gives no
			// step-up and the screamer is teleported into it, relying on the tunnel breaking to
			// clear it.
			if (!atHead.m_280296_()) {
				return currentY + 1.0;
			}
		}
		return currentY;
	}

	// ══════════════════════════════════════════════════════════════════
	//  FLEEING MOBS
	// ══════════════════════════════════════════════════════════════════
	private static void fleeMobsAround(ServerLevel world, ThemolecavejumpscareEntity screamer) {
		List<LivingEntity> nearby = world.m_6443_(LivingEntity.class,
				AABB.m_165882_(screamer.m_20182_(), FLEE_RADIUS * 2, FLEE_RADIUS * 2, FLEE_RADIUS * 2),
				e -> e != screamer && !(e instanceof ServerPlayer) && e instanceof Mob);

		for (LivingEntity entity : nearby) {
			// Redundant with the filter above, but it provides the Mob binding needed for
			// targeting and navigation.
			if (!(entity instanceof Mob mob)) continue;
			double dist = mob.m_20270_(screamer);
			if (dist > FLEE_RADIUS) continue; // fuera del radio, no huyen

			// Calcula punto de huida: dirección opuesta al screamer
			Vec3 awayVec = mob.m_20182_().m_82546_(screamer.m_20182_());
			// A mob standing at the screamer's exact position has no away direction; a random
			// horizontal vector replaces it so normalising does not divide by zero.
			if (awayVec.m_82556_() < 0.01) awayVec = new Vec3(world.f_46441_.m_188500_() - 0.5, 0, world.f_46441_.m_188500_() - 0.5);
			awayVec = awayVec.m_82541_();
			// The flee goal is FLEE_RADIUS (32) blocks away from the mob's current position, not
			// from the screamer.
			Vec3 target = mob.m_20182_().m_82549_(awayVec.m_82490_(FLEE_RADIUS));
			BlockPos targetPos = new BlockPos((int) target.f_82479_, (int) target.f_82480_, (int) target.f_82481_);

			// Olvida su objetivo y huye al punto calculado
			mob.m_6710_(null);
			mob.m_21573_().m_26519_(targetPos.m_123341_(), targetPos.m_123342_(), targetPos.m_123343_(), 1.4);
		}
	}

	// ══════════════════════════════════════════════════════════════════
	//  BREAK TUNNEL — abre un túnel irregular delante del screamer.
	// ══════════════════════════════════════════════════════════════════
	private static void breakTunnelAhead(ServerLevel world, ThemolecavejumpscareEntity screamer, Vec3 dir) {
		// This right vector is the mirror of the one used at spawn (it points to the other side);
		// the tunnel is symmetric in s, so the sign does not matter here.
		Vec3 right = new Vec3(-dir.f_82481_, 0, dir.f_82479_).m_82541_();
		Vec3 origin = screamer.m_20182_();

		// Steps 0–5 at one block each cover the cells up to BREAK_LOOK_AHEAD blocks ahead. All six
		// slices are recomputed every tick, so most cells were already cleared on earlier ticks
		// and only the front slice usually finds stone.
		for (int step = 0; step <= BREAK_LOOK_AHEAD; step++) {
			// Línea recta al frente, desde el centro
			Vec3 fwd = origin.m_82549_(dir.m_82490_(step));

			// ── CENTRAL: núcleo 3×3 del túnel ──
			for (int s = -1; s <= 1; s++) {
				// The core spans from one block below to one block above the screamer's base,
				// three wide; together with the ceiling pass this opens the space around the
				// screamer's body.
				for (int dy = -1; dy <= 1; dy++) {
					Vec3 cell = fwd.m_82549_(right.m_82490_(s)).m_82520_(0.0, dy, 0.0);
					BlockPos pos = new BlockPos((int) Math.floor(cell.f_82479_), (int) Math.floor(cell.f_82480_), (int) Math.floor(cell.f_82481_));
					BlockState bstate = world.m_8055_(pos);
					if (!isBreakableStone(bstate)) continue;
					world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
					double bx = pos.m_123341_() + 0.5;
					double by = pos.m_123342_() + 0.5;
					double bz = pos.m_123343_() + 0.5;
					world.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, bstate),
							bx, by, bz, 5, 0.2, 0.2, 0.2, 0.05);
					world.m_5594_(null, pos, SoundEvents.f_12442_,
							SoundSource.HOSTILE, 0.35F, 0.8F + world.f_46441_.m_188501_() * 0.3F);
				}
			}

			// ── LATERALES: segunda capa irregular a cada lado ──
			// Cada borde tiene 1 o 2 bloques de profundidad, y a veces queda un bloque sin romper
			int outerW = 2 + world.f_46441_.m_188503_(2); // ±2 o ±3 bloques laterales
			int outerUp = 1 + world.f_46441_.m_188503_(2); // altura: 1 o 2 bloques arriba
			for (int s = -outerW; s <= outerW; s++) {
				if (Math.abs(s) <= 1) continue; // ya cubierto por el central
				for (int dy = -1; dy <= outerUp; dy++) {
					// ~33% de probabilidad de dejar el bloque del borde exterior (irregularidad de mina)
					if (Math.abs(s) == outerW && world.f_46441_.m_188503_(3) == 0) continue;
					Vec3 cell = fwd.m_82549_(right.m_82490_(s)).m_82520_(0.0, dy, 0.0);
					BlockPos pos = new BlockPos((int) Math.floor(cell.f_82479_), (int) Math.floor(cell.f_82480_), (int) Math.floor(cell.f_82481_));
					BlockState bstate = world.m_8055_(pos);
					if (!isBreakableStone(bstate)) continue;
					world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
					double bx = pos.m_123341_() + 0.5;
					double by = pos.m_123342_() + 0.5;
					double bz = pos.m_123343_() + 0.5;
					// Parte de las piedras usan FallingBlockEntity para sensación real
					if (world.f_46441_.m_188500_() < STONE_CRUMBLE_CHANCE) {
						spawnCrumblingFallingBlock(world, pos, bstate, dir);
					} else {
						world.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, bstate),
								bx, by, bz, 6, 0.3, 0.3, 0.3, 0.07);
						world.m_5594_(null, pos, SoundEvents.f_12442_,
								SoundSource.HOSTILE, 0.4F, 0.7F + world.f_46441_.m_188501_() * 0.4F);
					}
				}
			}

			// ── PAREDES: tierra con probabilidad DIRT_REPLACE_CHANCE (raro, sutil) ──
			for (int s : new int[]{-outerW, outerW}) {
				for (int dy = -1; dy <= 1; dy++) {
					// Two independent rolls happen here: this one at DIRT_REPLACE_CHANCE, then
					// pickDirtReplacement rolls the same chance again, so a replacement needs
					// both, 0.15 × 0.15 = 2.25% per candidate cell.
					if (world.f_46441_.m_188500_() >= DIRT_REPLACE_CHANCE) continue;
					Vec3 cell = fwd.m_82549_(right.m_82490_(s)).m_82520_(0.0, dy, 0.0);
					BlockPos pos = new BlockPos((int) Math.floor(cell.f_82479_), (int) Math.floor(cell.f_82480_), (int) Math.floor(cell.f_82481_));
					BlockState bstate = world.m_8055_(pos);
					if (!isBreakableStone(bstate)) continue;
					BlockState dirt = pickDirtReplacement(world);
					// Air returned from the second roll means leave the stone in place; it is not
					// removed here.
					if (dirt.m_60795_()) continue;
					world.m_7731_(pos, dirt, 3);
				}
			}

			// ── TECHO: 1-2 bloques caídos en cluster, sin pattern rígido ──
			int ceilHeight = 1 + world.f_46441_.m_188503_(2); // 1 o 2 bloques arriba en ese cluster
			for (int s = -1; s <= 1; s++) {
				for (int dc = 1; dc <= ceilHeight; dc++) {
					// The ceiling starts at dy = 2, directly above the core's top row (dy = 1),
					// and reaches dy = 3 when ceilHeight is 2.
					int dy = 1 + dc;
					Vec3 cell = fwd.m_82549_(right.m_82490_(s)).m_82520_(0.0, dy, 0.0);
					BlockPos pos = new BlockPos((int) Math.floor(cell.f_82479_), (int) Math.floor(cell.f_82480_), (int) Math.floor(cell.f_82481_));
					BlockState bstate = world.m_8055_(pos);
					if (!isBreakableStone(bstate)) continue;
					world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
					double bx = pos.m_123341_() + 0.5;
					double by = pos.m_123342_() + 0.5;
					double bz = pos.m_123343_() + 0.5;
					// Parte del techo cae como FallingBlock, el resto solo deja partículas
					if (world.f_46441_.m_188500_() < STONE_CRUMBLE_CHANCE) {
						spawnCeilingFallingBlock(world, pos, bstate, dir);
					} else {
						world.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, bstate),
								bx, by, bz, 6, 0.25, 0.15, 0.25, 0.06);
						world.m_5594_(null, pos, SoundEvents.f_12442_,
								SoundSource.HOSTILE, 0.35F, 0.9F + world.f_46441_.m_188501_() * 0.3F);
					}
				}
			}
		}
	}

	// ══════════════════════════════════════════════════════════════════
	//  CRUMBLING FALLING BLOCKS — bloques de roca que caen, lanzados
	//  en la dirección opuesta al avance del screamer.
	// ══════════════════════════════════════════════════════════════════

	/**
	 * Crea un FallingBlockEntity explícito para dar sensación de roca
	 * real desmoronándose, con lanzamiento hacia atrás.
	 */
	private static void spawnCrumblingFallingBlock(ServerLevel world, BlockPos pos,
			BlockState state, Vec3 dir) {
		// Exceptions are caught and printed so that a failed spawn only loses one debris block
		// instead of breaking the screamer's tick.
		try {
			// Se usa reflexión para acceder al constructor directo.
			Constructor<FallingBlockEntity> ctor = FallingBlockEntity.class
					.getDeclaredConstructor(Level.class,
							double.class, double.class, double.class,
							BlockState.class);
			// The constructor is reached through reflection because it is not directly accessible;
			// it places the falling block without first removing the block from the world, which
			// was already set to air above.
			ctor.setAccessible(true);
			FallingBlockEntity fb = ctor.newInstance(
					world,
					pos.m_123341_() + 0.5, pos.m_123342_() + 0.8, pos.m_123343_() + 0.5,
					state);

			// Lanzamiento hacia ATRÁS del screamer (contra su dirección de movimiento)
			double backX = -dir.f_82479_;
			double backZ = -dir.f_82481_;
			fb.m_20334_(
					backX * (0.3 + world.f_46441_.m_188500_() * 0.4) + (world.f_46441_.m_188500_() - 0.5) * 0.3,
					0.4 + world.f_46441_.m_188500_() * 0.5,   // pequeño bote vertical
					backZ * (0.3 + world.f_46441_.m_188500_() * 0.4) + (world.f_46441_.m_188500_() - 0.5) * 0.3);

			// A time of 1 skips the first-tick check that would discard the falling block if the
			// original block is no longer at its position.
			fb.f_31942_ = 1;
			fb.f_31943_ = false;
			// Zero damage per block and a zero cap, so debris landing on entities does not hurt
			// them.
			fb.m_149656_(0.0F, 0); // sin daño a entidades al caer

			world.m_7967_(fb);
		} catch (Exception e) {
			// Si algo falla, no crashear
			e.printStackTrace();
		}
	}

	/**
	 * Crea un bloque de roca que cae desde el TECHO del pasadizo,
	 * con un empuje leve hacia ATRÁS del screamer.
	 */
	private static void spawnCeilingFallingBlock(ServerLevel world, BlockPos pos,
			BlockState state, Vec3 dir) {
		try {
			Constructor<FallingBlockEntity> ctor = FallingBlockEntity.class
					.getDeclaredConstructor(Level.class,
							double.class, double.class, double.class,
							BlockState.class);
			ctor.setAccessible(true);
			FallingBlockEntity fb = ctor.newInstance(
					world,
					pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
					state);

			// Empuje muy leve — cae casi ya, como una piedra que suelta el techo
			fb.m_20334_(
					-dir.f_82479_ * (0.4 + world.f_46441_.m_188500_() * 0.4) + (world.f_46441_.m_188500_() - 0.5) * 0.25,
					0.15 + world.f_46441_.m_188500_() * 0.25,
					-dir.f_82481_ * (0.4 + world.f_46441_.m_188500_() * 0.4) + (world.f_46441_.m_188500_() - 0.5) * 0.25);

			fb.f_31942_ = 1;
			fb.f_31943_ = false;
			fb.m_149656_(0.0F, 0); // sin daño a entidades al caer

			world.m_7967_(fb);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Probes one, two and three blocks ahead along the look vector at the entity's own Y.
	 */
	private static boolean hasWallToHide(ServerLevel world, ThemolecavejumpscareEntity screamer) {
		Vec3 pos = screamer.m_20182_();
		Vec3 look = screamer.m_20154_();
		for (int i = 1; i <= 3; i++) {
			BlockPos check = new BlockPos((int)(pos.f_82479_ + look.f_82479_ * i), (int) pos.f_82480_, (int)(pos.f_82481_ + look.f_82481_ * i));
			BlockState bs = world.m_8055_(check);
			// bloque sólido lo suficientemente alto para esconderse (no vegetación)
			if (bs.m_280296_() && bs.m_60796_(world, check)) return true;
		}
		return false;
	}

	// ══════════════════════════════════════════════════════════════════
	//  HELPERS
	// ══════════════════════════════════════════════════════════════════

	/**
	 * Cueva = posición a CAVE_MAX_Y o menos Y, sin sol (cielo=0, luz≤CAVE_MAX_LIGHT).
	 */
	private static boolean isInCave(ServerPlayer player, ServerLevel world) {
		BlockPos pos = player.m_20183_();

		// 1. Debe estar en la zona de cuevas (nivel 55 y hacia abajo)
		if (pos.m_123342_() > CAVE_MAX_Y) return false;

		// 2. No debe ver el cielo
		if (world.m_45527_(pos)) return false;

		// 3. Sin luz de sol — bajo tierra no debería entrar luz solar directa
		if (world.m_45517_(LightLayer.SKY, pos) != 0) return false;

		// 4. Luz de bloque muy baja
		return world.m_45517_(LightLayer.BLOCK, pos) <= CAVE_MAX_LIGHT;
	}

	/**
	 * The threshold of 10 counts covered spots with strong sky light, such as under an overhang,
	 * as surface too.
	 */
	private static boolean isOnSurface(ServerPlayer player, ServerLevel world) {
		BlockPos pos = player.m_20183_();
		// superficie: ve el cielo o tiene luz de cielo alta
		return world.m_45527_(pos) || world.m_45517_(LightLayer.SKY, pos) >= 10;
	}

	/**
	 * Busca el mejor punto de aparición y lo despeja si hay bloques molestando.
	 *
	 * Prioridad:
	 * 1. Piso sólido con dos bloques de aire encima, hasta 6 bloques por debajo del punto
	 * 2. Lo mismo hasta 6 bloques por encima
	 * 3. Si no, el primer bloque sólido hasta 10 abajo, despejando los 3 bloques de encima
	 */
	private static BlockPos forceSpawnPosition(ServerLevel world, BlockPos start, boolean surfaceVariant) {
		// La variante superficie no está limitada a la altura de cueva.
		final int MAX_Y = surfaceVariant ? world.m_151558_() : CAVE_MAX_Y;

		// Searching downward first prefers a floor at or below the player's height, so in a cave
		// it lands on the same level before looking higher.
		for (int dy = 0; dy >= -6; dy--) {
			BlockPos floor = start.m_7918_(0, dy, 0);
			// Techo: ignorar bloques sobre MAX_Y
			if (floor.m_123342_() > MAX_Y) continue;
			// Floors at the bottom layer of the world are skipped so the spawn never rests on the
			// lowest Y.
			if (floor.m_123342_() < world.m_141937_() + 1) continue;
			if (!world.m_8055_(floor).m_280296_()) continue;
			if (!world.m_8055_(floor.m_7494_()).m_60795_()) continue;
			if (!world.m_8055_(floor.m_7494_().m_7494_()).m_60795_()) continue;
			BlockPos candidate = floor.m_7494_();
			// En cueva se descarta el punto si ve el cielo y se sigue buscando
			if (!surfaceVariant && world.m_45527_(candidate)) continue;
			return candidate;
		}

		for (int dy = 1; dy <= 6; dy++) {
			BlockPos floor = start.m_7918_(0, dy, 0);
			if (floor.m_123342_() > MAX_Y) continue;
			if (floor.m_123342_() < world.m_141937_() + 1) continue;
			if (!world.m_8055_(floor).m_280296_()) continue;
			if (!world.m_8055_(floor.m_7494_()).m_60795_()) continue;
			if (!world.m_8055_(floor.m_7494_().m_7494_()).m_60795_()) continue;
			BlockPos candidate = floor.m_7494_();
			if (!surfaceVariant && world.m_45527_(candidate)) continue;
			return candidate;
		}

		// Fallback: the first solid block up to 10 below. Unlike the first two passes, it does not
		// need free space above; the three blocks above are forced to air below.
		BlockPos base = null;
		for (int dy = 0; dy >= -10; dy--) {
			BlockPos check = start.m_7918_(0, dy, 0);
			if (check.m_123342_() > MAX_Y) continue;
			if (check.m_123342_() < world.m_141937_() + 1) continue;
			if (world.m_8055_(check).m_280296_()) {
				base = check;
				break;
			}
		}
		if (base == null) return null;

		BlockPos spawnAt = base.m_7494_();
		// The sky check looks above the three cells to be cleared, so a cave spawn that would see
		// the sky once they are cleared is rejected before any block is broken.
		if (!surfaceVariant && world.m_45527_(spawnAt.m_7918_(0, 3, 0))) return null;
		for (int dy = 0; dy < 3; dy++) {
			BlockPos clear = spawnAt.m_7918_(0, dy, 0);
			BlockState bs = world.m_8055_(clear);
			if (bs.m_60795_()) continue;

			double bx = clear.m_123341_() + 0.5;
			double by = clear.m_123342_() + 0.5;
			double bz = clear.m_123343_() + 0.5;
			// Los bloques que estorban se reemplazan por aire
			world.m_7731_(clear, Blocks.f_50016_.m_49966_(), 3);
			world.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, bs),
					bx, by, bz, 6, 0.3, 0.3, 0.3, 0.06);
			world.m_5594_(null, clear, SoundEvents.f_12442_,
					SoundSource.HOSTILE, 0.5F, 0.8F + world.f_46441_.m_188501_() * 0.3F);
		}

		return spawnAt;
	}

	/**
	 * Elige al azar un bloque para reemplazar una piedra rota (muy raro);
	 * en el caso normal devuelve aire.
	 */
	private static BlockState pickDirtReplacement(ServerLevel world) {
		// Returns air in the common case; callers treat air as "do not replace".
		if (world.f_46441_.m_188500_() >= DIRT_REPLACE_CHANCE) {
			return Blocks.f_50016_.m_49966_(); // aire (caso normal)
		}
		return switch (world.f_46441_.m_188503_(3)) {
			case 0  -> Blocks.f_50493_.m_49966_();
			case 1  -> Blocks.f_50546_.m_49966_();
			default -> Blocks.f_152549_.m_49966_();
		};
	}

	/**
	 * Bloques que el screamer puede romper: una etiqueta de piedra base
	 * más una lista fija de bloques del subsuelo.
	 */
	private static boolean isBreakableStone(BlockState state) {
		// The list is checked by direct identity; blocks not covered by the tag or listed here are
		// never broken by the tunnel, the spawn clearing aside.
		return state.m_204336_(BlockTags.f_13061_) ||
				state.m_60713_(Blocks.f_50069_) ||
				state.m_60713_(Blocks.f_50652_) ||
				state.m_60713_(Blocks.f_152550_) ||
				state.m_60713_(Blocks.f_152551_) ||
				state.m_60713_(Blocks.f_152496_) ||
				state.m_60713_(Blocks.f_49994_) ||
				state.m_60713_(Blocks.f_50493_) ||
				state.m_60713_(Blocks.f_50334_) ||
				state.m_60713_(Blocks.f_50228_) ||
				state.m_60713_(Blocks.f_50122_) ||
				state.m_60713_(Blocks.f_152537_) ||
				state.m_60713_(Blocks.f_152588_);
	}

	/**
	 * Estela de polvo detrás del screamer, en capas desde el suelo
	 * hasta la altura completa del modelo.
	 */
	private static void spawnDustTrail(ServerLevel world, ThemolecavejumpscareEntity screamer, Vec3 dir) {
		// Estela entre la base y la altura completa del screamer (0→2.5 bloques)
		Vec3 behind = screamer.m_20182_().m_82546_(dir.m_82490_(1.2));
		double bx = behind.f_82479_;
		double by = behind.f_82480_ + 0.1;
		double bz = behind.f_82481_;

		// Base del screamer: polvo abundante y espeso
		world.m_8767_(ParticleTypes.f_123777_, bx, by,       bz, 5, 0.35, 0.10, 0.35, 0.010);
		world.m_8767_(ParticleTypes.f_123759_,  bx, by + 0.4, bz, 5, 0.40, 0.10, 0.40, 0.020);

		// Mitad inferior: capa media
		world.m_8767_(ParticleTypes.f_123777_, bx, by + 1.0, bz, 4, 0.30, 0.10, 0.30, 0.015);
		world.m_8767_(ParticleTypes.f_123759_,  bx, by + 1.2, bz, 3, 0.35, 0.10, 0.35, 0.020);

		// Mitad superior: expansión hacia arriba
		world.m_8767_(ParticleTypes.f_123777_, bx, by + 2.0, bz, 3, 0.20, 0.08, 0.20, 0.020);
		world.m_8767_(ParticleTypes.f_123762_, bx, by + 2.5, bz, 2, 0.15, 0.05, 0.15, 0.010);

		// Polvo del bloque bajo la estela (o uno más abajo si ese es aire)
		BlockState underFoot = world.m_8055_(new BlockPos((int) bx, (int)(by - 0.2), (int) bz));
		if (underFoot.m_60795_()) underFoot = world.m_8055_(new BlockPos((int) bx, (int)(by - 1.2), (int) bz));
		// Block particles appear only over breakable stone, so the trail keeps to the surroundings
		// the screamer can dig.
		if (!underFoot.m_60795_() && isBreakableStone(underFoot)) {
			world.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, underFoot),
					bx, by, bz, 6, 0.30, 0.10, 0.30, 0.06);
		}
	}

	private static void spawnDespawnParticles(ServerLevel world, ThemolecavejumpscareEntity screamer) {
		world.m_8767_(ParticleTypes.f_123759_,
				screamer.m_20185_(), screamer.m_20186_() + 1.0, screamer.m_20189_(),
				20, 0.4, 0.4, 0.4, 0.05);
		world.m_8767_(ParticleTypes.f_123762_,
				screamer.m_20185_(), screamer.m_20186_() + 1.0, screamer.m_20189_(),
				10, 0.3, 0.3, 0.3, 0.02);
	}
}
