/*
 * Plays a random distant ambience sound to each server player at random intervals, unless a live
 * ThemoleEntity is near them. A per-player tick countdown in playerTimers is seeded on the
 * player's first tick, decremented on each later tick, and reset to a fresh random delay when it
 * expires.
 */
package net.mcreator.themole.procedures;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themole.configuration.MoleConfiguration;
import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.init.TheMoleModSounds;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber
public class MoleAmbienceProcedure {

	private static final double MOLE_CHECK_RADIUS = 128.0;

	@SuppressWarnings("unchecked")
	private static final RegistryObject<SoundEvent>[] AMBIENCE_SOUNDS = new RegistryObject[] {TheMoleModSounds.MOLE_DISTANT_AMBIENCE01, TheMoleModSounds.MOLE_DISTANT_AMBIENCE02,
			TheMoleModSounds.MOLE_DISTANT_AMBIENCE03, TheMoleModSounds.MOLE_NOICE_AMBIENCE04, TheMoleModSounds.MOLE_NOICE_AMBIENCE05};

	/**
	 * Ticks left until each player's next ambience attempt, keyed by UUID.
	 */
	private static final Map<UUID, Integer> playerTimers = new ConcurrentHashMap<>();

	@SubscribeEvent
	public static void onPlayerTick(LivingEvent.LivingTickEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		if (!(player.m_9236_() instanceof ServerLevel world))
			return;

		UUID id = player.m_20148_();

		// The first tick for a player only seeds the timer, so no sound can play right away.
		if (!playerTimers.containsKey(id)) {
			playerTimers.put(id, randomDelay(world));
			return;
		}

		int timer = playerTimers.get(id) - 1;
		if (timer > 0) {
			playerTimers.put(id, timer);
			return;
		}

		// Timer expired — reschedule regardless of whether we actually play
		playerTimers.put(id, randomDelay(world));

		if (!MoleConfiguration.ENABLE_AMBIENCE.get())
			return;
		if (isMoleNearby(world, player))
			return;

		int idx = world.f_46441_.m_188503_(AMBIENCE_SOUNDS.length);
		SoundEvent sound = AMBIENCE_SOUNDS[idx].get();
		// The pitch ranges from 0.9 to 1.1.
		world.m_5594_(null, player.m_20183_(), sound, SoundSource.AMBIENT, MoleConfiguration.AMBIENCE_VOLUME.get().floatValue(), 0.9F + world.f_46441_.m_188501_() * 0.2F);

		// Cleanup disconnected players
		playerTimers.entrySet().removeIf(e -> world.m_7654_().m_6846_().m_11259_(e.getKey()) == null);
	}

	private static int randomDelay(ServerLevel world) {
		// Config values are in seconds and are converted to ticks. For example, a minimum of 60
		// and a maximum of 120 give 1200 plus a draw below 1200 ticks.
		int minTicks = MoleConfiguration.AMBIENCE_INTERVAL_MIN.get() * 20;
		int maxTicks = MoleConfiguration.AMBIENCE_INTERVAL_MAX.get() * 20;
		if (minTicks >= maxTicks)
			return minTicks;
		return minTicks + world.f_46441_.m_188503_(maxTicks - minTicks);
	}

	private static boolean isMoleNearby(ServerLevel world, ServerPlayer player) {
		Vec3 pos = player.m_20182_();
		// This is a cube of ±128 on each axis, not a sphere, and only entities passing m_6084_
		// count.
		AABB area = AABB.m_165882_(pos, MOLE_CHECK_RADIUS * 2, MOLE_CHECK_RADIUS * 2, MOLE_CHECK_RADIUS * 2);
		List<ThemoleEntity> moles = world.m_6443_(ThemoleEntity.class, area, LivingEntity::m_6084_);
		return !moles.isEmpty();
	}
}
