/*
 * Randomly collapses patches of cave ceiling near server players who stand low, unlit and out of
 * sky view, and lets callers force the same collapse through forceCollapse. Each tick gate or a
 * forced call leads into triggerCollapse, which picks a ceiling epicenter, shakes and warns nearby
 * players, then queues executeCollapse to run once the warning shake ends. executeCollapse gathers
 * a rough disc of ceiling blocks and queues them to drop layer by layer as falling block entities.
 * The shared busyPlayers set stops the tick path from starting a second collapse for a player
 * while one is pending.
 */
package net.mcreator.themole.procedures;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themole.TheMoleMod;
import net.mcreator.themole.configuration.MoleConfiguration;
import net.mcreator.themole.init.TheMoleModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CaveCeilingCollapseProcedure {

	public static final int DEFAULT_CHANCE = 9000;
	private static final double MAX_OFFSET_RADIUS = 32.0;
	private static final double SHAKE_RADIUS = 64.0;
	private static final int SHAKE_DURATION_TICKS = 60;
	private static final int COLLAPSE_RADIUS = 5;
	private static final int CEILING_SCAN_HEIGHT = 24;
	private static final int MIN_CEILING_GAP = 3;
	private static final int CAVE_MAX_Y = 55;

	/**
	 * UUIDs of players with a collapse in progress; the tick handler skips them, and forceCollapse
	 * removes the player before triggering.
	 */
	private static final Set<UUID> busyPlayers = ConcurrentHashMap.newKeySet();

	@SubscribeEvent
	public static void onPlayerTick(LivingEvent.LivingTickEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		if (!(player.m_9236_() instanceof ServerLevel world))
			return;

		if (!MoleConfiguration.ENABLE_CAVE_COLLAPSE.get())
			return;
		if (busyPlayers.contains(player.m_20148_()))
			return;
		if (!isInCave(player, world))
			return;
		// Every other gate has passed, so this random draw over the configured chance is what
		// keeps collapses rare; only a draw of zero proceeds.
		if (world.f_46441_.m_188503_(MoleConfiguration.CAVE_COLLAPSE_CHANCE.get()) != 0)
			return;
		triggerCollapse(player, world);
	}

	/**
	 * Returns false when the player's level is not a ServerLevel or no usable ceiling is found;
	 * otherwise it returns true after scheduling the collapse.
	 */
	public static boolean forceCollapse(ServerPlayer player) {
		if (!(player.m_9236_() instanceof ServerLevel world))
			return false;
		busyPlayers.remove(player.m_20148_());
		return triggerCollapse(player, world);
	}

	private static boolean triggerCollapse(ServerPlayer player, ServerLevel world) {
		// A null epicenter means no ceiling was found, so the player is not marked busy and the
		// tick path can retry on later ticks.
		BlockPos epicenter = pickEpicenter(player, world);
		if (epicenter == null)
			return false;

		busyPlayers.add(player.m_20148_());
		// Fallback release after 2400 ticks, so the player is still freed when the delayed task
		// below returns early without clearing the flag.
		TheMoleMod.queueServerWork(2400, () -> busyPlayers.remove(player.m_20148_()));

		// 1. Custom screen shake
		sendScreenShakeToNearby(world, epicenter, SHAKE_DURATION_TICKS);
		world.m_5594_(null, epicenter, SoundEvents.f_12449_, SoundSource.BLOCKS, 2.0F, 0.5F);
		world.m_5594_(null, epicenter, SoundEvents.f_144108_, SoundSource.BLOCKS, 1.5F, 0.4F);
		spawnCeilingDustHint(world, epicenter);

		// 2. After shake — collapse
		TheMoleMod.queueServerWork(SHAKE_DURATION_TICKS, () -> {
			// The whole collapse is skipped if the check on the epicenter fails when the delay
			// ends.
			if (!world.m_46749_(epicenter))
				return;
			executeCollapse(world, epicenter);
			busyPlayers.remove(player.m_20148_());
		});
		return true;
	}

	private static BlockPos pickEpicenter(ServerPlayer player, ServerLevel world) {
		// There is a 40% chance the ceiling is sought straight above the player; otherwise an
		// offset is drawn at a random angle with a radius from 4 up to 32. For example, a draw of
		// 0.5 gives a radius of 4 + 0.5 × 28 = 18.
		boolean overPlayer = world.f_46441_.m_188500_() < 0.4;
		double ox = player.m_20185_();
		double oz = player.m_20189_();
		if (!overPlayer) {
			double angle = world.f_46441_.m_188500_() * Math.PI * 2;
			double radius = 4.0 + world.f_46441_.m_188500_() * (MAX_OFFSET_RADIUS - 4.0);
			ox += Math.cos(angle) * radius;
			oz += Math.sin(angle) * radius;
		}
		BlockPos groundPos = BlockPos.m_274561_(ox, player.m_20186_(), oz);
		return findCeiling(world, groundPos);
	}

	private static BlockPos findCeiling(ServerLevel world, BlockPos from) {
		BlockPos floor = from;
		// Looks at the start block and up to five blocks below it for the first block that passes
		// the check, and treats the block above it as the floor; if none passes, the start
		// position is used as the floor.
		for (int dy = 0; dy >= -5; dy--) {
			BlockPos check = from.m_7918_(0, dy, 0);
			if (world.m_8055_(check).m_280296_()) {
				floor = check.m_7494_();
				break;
			}
		}
		for (int dy = 1; dy <= CEILING_SCAN_HEIGHT; dy++) {
			BlockPos check = floor.m_7918_(0, dy, 0);
			if (world.m_8055_(check).m_280296_()) {
				// A ceiling closer than MIN_CEILING_GAP counts as no ceiling. With the floor at
				// y=10, a hit at y=12 (dy 2) returns null, while a hit at y=13 (dy 3) is returned.
				if (dy < MIN_CEILING_GAP)
					return null;
				return check;
			}
		}
		return null;
	}

	// Custom screen shake using the SCREENSHAKE effect
	// Amplifier = intensity: 0 = subtle, 1 = medium, 2 = maximum
	private static void sendScreenShakeToNearby(ServerLevel world, BlockPos epicenter, int durationTicks) {
		Vec3 ep = new Vec3(epicenter.m_123341_() + 0.5, epicenter.m_123342_() + 0.5, epicenter.m_123343_() + 0.5);
		// The box is 128 wide, or ±64 on each axis, and the distance test below trims it to a
		// sphere of radius 64.
		List<ServerPlayer> players = world.m_6443_(ServerPlayer.class, AABB.m_165882_(ep, SHAKE_RADIUS * 2, SHAKE_RADIUS * 2, SHAKE_RADIUS * 2), p -> true);

		for (ServerPlayer player : players) {
			double dist = player.m_20182_().m_82554_(ep);
			if (dist > SHAKE_RADIUS)
				continue;
			int amplifier;
			// Intensity drops with distance: under 16 blocks gives 2, under 32 gives 1, and up to
			// 64 gives 0. For example, a player 20 blocks away gets amplifier 1.
			if (dist < 16) {
				amplifier = 2;
			} else if (dist < 32) {
				amplifier = 1;
			} else {
				amplifier = 0;
			}
			player.m_7292_(new MobEffectInstance(TheMoleModMobEffects.SCREENSHAKE.get(), durationTicks, amplifier, false, false));
		}
	}

	private static void executeCollapse(ServerLevel world, BlockPos ceilingBase) {
		double cx = ceilingBase.m_123341_() + 0.5;
		double cy = ceilingBase.m_123342_();
		double cz = ceilingBase.m_123343_() + 0.5;

		world.m_5594_(null, ceilingBase, SoundEvents.f_11913_, SoundSource.BLOCKS, 2.5F, 0.6F);
		world.m_5594_(null, ceilingBase, SoundEvents.f_12442_, SoundSource.BLOCKS, 3.0F, 0.5F);
		spawnCollapseDust(world, cx, cy, cz);
		sendScreenShakeToNearby(world, ceilingBase, 20);

		List<BlockPos> toFall = collectCeilingBlocks(world, ceilingBase);
		// Sorting by ascending Y makes the lowest layer fall first, so the underside drops before
		// the blocks stacked above it.
		toFall.sort((a, b) -> Integer.compare(a.m_123342_(), b.m_123342_()));

		int lastY = Integer.MIN_VALUE;
		int layerDelay = 0;
		for (BlockPos pos : toFall) {
			if (pos.m_123342_() != lastY) {
				lastY = pos.m_123342_();
				// Each new Y level adds two ticks, so the first layer falls at tick 2, the next at
				// tick 4, and so on.
				layerDelay += 2;
			}
			int delay = layerDelay;
			TheMoleMod.queueServerWork(delay, () -> {
				if (!world.m_46749_(pos))
					return;
				// The state is read again at run time, so blocks changed during the delay are
				// skipped. It is captured before the block is cleared because the falling entity
				// is built from it.
				BlockState state = world.m_8055_(pos);
				if (!isCeilingBlock(state))
					return;
				world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
				spawnCollapsingBlock(world, pos, state);
				world.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state), pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 4, 0.3, 0.2, 0.3, 0.04);
			});
		}
	}

	private static List<BlockPos> collectCeilingBlocks(ServerLevel world, BlockPos ceilingBase) {
		List<BlockPos> result = new ArrayList<>();
		int baseY = ceilingBase.m_123342_();
		for (int x = -COLLAPSE_RADIUS; x <= COLLAPSE_RADIUS; x++) {
			for (int z = -COLLAPSE_RADIUS; z <= COLLAPSE_RADIUS; z++) {
				double dist = Math.sqrt(x * x + z * z);
				if (dist > COLLAPSE_RADIUS)
					continue;
				// Columns farther than 0.6 of the radius from the centre are thinned, giving a
				// ragged edge. At distance 4 the edge factor is 0.8, so the column is skipped
				// whenever the draw exceeds 0.2, which is about 80% of the time.
				double edgeFactor = dist / COLLAPSE_RADIUS;
				if (edgeFactor > 0.6 && world.f_46441_.m_188500_() > (1.0 - edgeFactor))
					continue;

				// Each column reaches 1 to 3 blocks upward from the ceiling base, so the collapse
				// has uneven thickness.
				int scanDepth = 1 + world.f_46441_.m_188503_(3);
				for (int dy = 0; dy < scanDepth; dy++) {
					BlockPos pos = new BlockPos(ceilingBase.m_123341_() + x, baseY + dy, ceilingBase.m_123343_() + z);
					BlockState state = world.m_8055_(pos);
					if (isCeilingBlock(state))
						result.add(pos);
				}
			}
		}
		return result;
	}

	private static void spawnCollapsingBlock(ServerLevel world, BlockPos pos, BlockState state) {
		try {
			// The constructor is looked up through reflection and opened with setAccessible. Any
			// failure is printed, and no entity is spawned for that block.
			Constructor<FallingBlockEntity> ctor = FallingBlockEntity.class.getDeclaredConstructor(Level.class, double.class, double.class, double.class, BlockState.class);
			ctor.setAccessible(true);
			FallingBlockEntity fb = ctor.newInstance(world, pos.m_123341_() + 0.5, pos.m_123342_() + 0.1, pos.m_123343_() + 0.5, state);
			// The drift is random and horizontal, within ±0.15 on x and z, and the downward speed
			// is between 0.1 and 0.25.
			fb.m_20334_((world.f_46441_.m_188500_() - 0.5) * 0.3, -0.1 - world.f_46441_.m_188500_() * 0.15, (world.f_46441_.m_188500_() - 0.5) * 0.3);
			fb.f_31942_ = 1;
			fb.f_31943_ = true;
			fb.m_149656_(2.0F, 4);
			world.m_7967_(fb);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void spawnCeilingDustHint(ServerLevel world, BlockPos ceilingBase) {
		for (int i = 0; i < 20; i++) {
			// Twenty single particles are scattered over a square of ±COLLAPSE_RADIUS around the
			// centre at ceiling height, marking the area that is about to fall.
			world.m_8767_(ParticleTypes.f_175832_, ceilingBase.m_123341_() + 0.5 + (world.f_46441_.m_188500_() - 0.5) * COLLAPSE_RADIUS * 2, ceilingBase.m_123342_(),
					ceilingBase.m_123343_() + 0.5 + (world.f_46441_.m_188500_() - 0.5) * COLLAPSE_RADIUS * 2, 1, 0, 0, 0, 0.01);
		}
		world.m_8767_(ParticleTypes.f_123759_, ceilingBase.m_123341_() + 0.5, ceilingBase.m_123342_() + 0.5, ceilingBase.m_123343_() + 0.5, 15, COLLAPSE_RADIUS * 0.4, 0.3, COLLAPSE_RADIUS * 0.4, 0.02);
	}

	private static void spawnCollapseDust(ServerLevel world, double cx, double cy, double cz) {
		// Sixty particles spread at ceiling height over ±5 blocks, then forty more spread over
		// ±3.75 blocks one block lower.
		for (int i = 0; i < 60; i++) {
			world.m_8767_(ParticleTypes.f_123777_, cx + (world.f_46441_.m_188500_() - 0.5) * COLLAPSE_RADIUS * 2, cy,
					cz + (world.f_46441_.m_188500_() - 0.5) * COLLAPSE_RADIUS * 2, 1, 0.3, 0.1, 0.3, 0.02);
		}
		for (int i = 0; i < 40; i++) {
			world.m_8767_(ParticleTypes.f_123759_, cx + (world.f_46441_.m_188500_() - 0.5) * COLLAPSE_RADIUS * 1.5, cy - 1.0,
					cz + (world.f_46441_.m_188500_() - 0.5) * COLLAPSE_RADIUS * 1.5, 1, 0.5, 0.3, 0.5, 0.05);
		}
		world.m_8767_(ParticleTypes.f_123812_, cx, cy, cz, 2, COLLAPSE_RADIUS * 0.3, 0, COLLAPSE_RADIUS * 0.3, 0);
	}

	private static boolean isInCave(ServerPlayer player, ServerLevel world) {
		// Each of these tests must pass: feet at or below y=55, the sky check on the position
		// failing, sky light of 0, and block light of 7 or less.
		if (player.m_146904_() > CAVE_MAX_Y)
			return false;
		BlockPos pos = player.m_20183_();
		// Player must be underground
		if (world.m_45527_(pos))
			return false;
		// No sky light reaching
		if (world.m_45517_(LightLayer.SKY, pos) != 0)
			return false;
		// Low block light = actual cave, not lit base
		return world.m_45517_(LightLayer.BLOCK, pos) <= 7;
	}

	private static boolean isCeilingBlock(BlockState state) {
		// A block qualifies only if it passes the check, is not one of the three excluded block
		// constants, and does not pass the m_60795_ test.
		return state.m_280296_() && !state.m_60713_(Blocks.f_50752_) && !state.m_60713_(Blocks.f_49991_) && !state.m_60713_(Blocks.f_49990_) && !state.m_60795_();
	}
}
