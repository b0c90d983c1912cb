/*
 * Makes each ThemoleEntity tear through nearby tree blocks on its ticks and shields it from damage
 * caused by falling blocks. onEntityTick counts ticks per mole in tickCounters and, when the
 * config toggle is on, calls sweepAndDestroy. That method scans a vertical cylinder around the
 * mole, gathers positions that isTreeBlock accepts, and passes each one to breakBlock. breakBlock
 * replaces the block through m_7731_ and throws a copy as a FallingBlockEntity built by
 * spawnTrackedFallingBlock, whose UUID goes into ourFallingBlocks. The static maps are keyed by
 * mole instances, and entries whose mole fails m_6084_ are pruned on each mole tick.
 */
package net.mcreator.themole.procedures;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themole.configuration.MoleConfiguration;
import net.mcreator.themole.entity.ThemoleEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MoleDestroyTreesProcedure {

    /**
     * UUIDs of falling blocks spawned here. The class only adds to this set, and it is emptied in
     * one go once it holds more than 2000 entries.
     */
    private static final Set<UUID> ourFallingBlocks = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Per-mole record of positions already broken, so later sweeps skip them. Each sweep ends by
     * forgetting positions that lie too far from the mole's current block.
     */
    private static final Map<ThemoleEntity, Set<BlockPos>> destroyedByMole = new HashMap<>();
    /**
     * Ticks since the last sweep for each mole; reset to 0 whenever a sweep is due.
     */
    private static final Map<ThemoleEntity, Integer> tickCounters = new HashMap<>();

    /**
     * Scan shape is a horizontal disc of radius 6 (x² + z² ≤ 36). It runs from one block below the
     * mole's block up to 14 above, which is 16 layers.
     */
    private static final int DESTROY_RADIUS = 6;
    private static final int DESTROY_HEIGHT = 14;
    /**
     * With an interval of 1 the counter goes from 0 to 1, meets the threshold at once, and a sweep
     * runs on every qualifying tick.
     */
    private static final int SCAN_INTERVAL  = 1;


    /**
     * Acts only on ThemoleEntity. Damage whose m_7640_ entity is a FallingBlockEntity is
     * cancelled, so thrown blocks cannot hurt the mole, and one further damage type is cancelled
     * as well.
     */
    @SubscribeEvent
    public static void onMoleHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ThemoleEntity)) return;

        DamageSource src = event.getSource();

        if (src.m_7640_() instanceof FallingBlockEntity) {
            event.setCanceled(true);
            return;
        }

        if (src.m_276093_(DamageTypes.f_268612_)) {
            event.setCanceled(true);
        }
    }

    /**
     * Does work only for a ThemoleEntity that passes m_6084_ and whose level's m_5776_ is false.
     */
    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof ThemoleEntity mole)) return;
        if (!mole.m_6084_()) return;
        if (mole.m_9236_().m_5776_()) return;

        if (!mole.m_6084_()) {
            tickCounters.remove(mole);
            return;
        }

        // The incremented count is stored before the threshold test, so a tick below the interval
        // still advances it.
        int tick = tickCounters.getOrDefault(mole, 0) + 1;
        tickCounters.put(mole, tick);

        if (tick >= SCAN_INTERVAL) {

            tickCounters.put(mole, 0);

            // The counter is reset even when the config toggle is off, so turning the toggle on
            // resumes sweeping on the very next tick.
            if (MoleConfiguration.ENABLE_MOLE_TREE_DESTROY.get()) {
                sweepAndDestroy(mole);
            }
        }

        // Any qualifying mole's tick clears the entries of every mole that now fails m_6084_, not
        // just its own.
        tickCounters.entrySet().removeIf(e -> !e.getKey().m_6084_());
        destroyedByMole.entrySet().removeIf(e -> !e.getKey().m_6084_());

        // Caps the UUID set by wiping it completely once it passes 2000, rather than trimming the
        // oldest entries.
        if (ourFallingBlocks.size() > 2000) ourFallingBlocks.clear();
    }

    /**
     * Returns at once unless the mole's level is a ServerLevel. Matching positions are collected
     * first and broken afterwards, so breaking blocks cannot alter the scan while it is running.
     */
    private static void sweepAndDestroy(ThemoleEntity mole) {
        if (!(mole.m_9236_() instanceof ServerLevel world)) return;

        BlockPos center = mole.m_20183_();

        // Created on a mole's first sweep. It is the same set object stored in destroyedByMole, so
        // the additions below persist between sweeps.
        Set<BlockPos> alreadyBroken = destroyedByMole.computeIfAbsent(mole, k -> new HashSet<>());

        List<BlockPos> toBreak = new ArrayList<>();

        for (int x = -DESTROY_RADIUS; x <= DESTROY_RADIUS; x++) {
            for (int y = -1; y <= DESTROY_HEIGHT; y++) {
                for (int z = -DESTROY_RADIUS; z <= DESTROY_RADIUS; z++) {
                    // Circle test on the horizontal offset. For example, x=4, z=5 gives 41 > 36
                    // and is skipped, while x=4, z=4 gives 32 and is kept.
                    if (x * x + z * z > DESTROY_RADIUS * DESTROY_RADIUS) continue;

                    BlockPos pos = center.m_7918_(x, y, z);
                    if (alreadyBroken.contains(pos)) continue;

                    BlockState state = world.m_8055_(pos);
                    if (isTreeBlock(state)) {
                        toBreak.add(pos);
                    }
                }
            }
        }

        for (BlockPos pos : toBreak) {
            // The state is read again so that only positions still holding a tree block at break
            // time are broken.
            BlockState state = world.m_8055_(pos);
            if (!isTreeBlock(state)) continue;

            breakBlock(world, pos, state, mole);
            alreadyBroken.add(pos);
        }

        // Gives (6 + 5)² = 121. Remembered positions whose m_123331_ value from the current centre
        // exceeds this are dropped, so the set stays bounded as the mole moves.
        int forgetRadiusSq = (DESTROY_RADIUS + 5) * (DESTROY_RADIUS + 5);
        alreadyBroken.removeIf(p -> p.m_123331_(center) > forgetRadiusSq);
    }

    /**
     * Effects are centred on the block by adding 0.5 per axis. The original state is captured
     * before m_7731_ replaces the block, and that captured state is what gets thrown.
     */
    private static void breakBlock(ServerLevel world, BlockPos pos, BlockState state, ThemoleEntity mole) {
        double bx = pos.m_123341_() + 0.5;
        double by = pos.m_123342_() + 0.5;
        double bz = pos.m_123343_() + 0.5;

        world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);

        // Logs are flung away from the mole. For example, dx=3, dz=4 gives len 5 and direction
        // (0.6, 0.8), scaled by 0.12 with up to ±0.05 jitter and an upward speed of 0.25 to 0.60.
        // The len check avoids dividing by zero when the block is straight above or below the
        // mole.
        if (isLog(state)) {
            double dx = bx - mole.m_20185_();
            double dz = bz - mole.m_20189_();
            double len = Math.sqrt(dx * dx + dz * dz);
            if (len > 0.01) { dx /= len; dz /= len; }

            spawnTrackedFallingBlock(world, bx, by, bz, state,
                    dx * 0.12 + (Math.random() - 0.5) * 0.10,
                    0.25 + Math.random() * 0.35,
                    dz * 0.12 + (Math.random() - 0.5) * 0.10);

            world.m_5594_(null, pos, SoundEvents.f_12630_, SoundSource.HOSTILE, 0.6f, 0.8f + (float) Math.random() * 0.4f);
            world.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state),
                    bx, by, bz, 6, 0.2, 0.2, 0.2, 0.05);
            world.m_8767_(ParticleTypes.f_123759_,
                    bx, by, bz, 2, 0.1, 0.1, 0.1, 0.02);
        } else {
            spawnTrackedFallingBlock(world, bx, by, bz, state,
                    (Math.random() - 0.5) * 0.18,
                    0.08 + Math.random() * 0.15,
                    (Math.random() - 0.5) * 0.18);

            world.m_5594_(null, pos, SoundEvents.f_11988_, SoundSource.HOSTILE, 0.25f, 0.7f + (float) Math.random() * 0.6f);
            world.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state),
                    bx, by, bz, 8, 0.25, 0.25, 0.25, 0.06);
        }
    }

    /**
     * Looks up the (Level, x, y, z, BlockState) constructor by reflection and makes it accessible.
     * It then builds the entity, sets velocity and fields, adds it to the world and records its
     * UUID. Any exception is printed and no falling copy appears, even though breakBlock has
     * already replaced the original block.
     */
    private static void spawnTrackedFallingBlock(ServerLevel world,
                                                 double x, double y, double z,
                                                 BlockState state,
                                                 double vx, double vy, double vz) {
        try {
            Constructor<FallingBlockEntity> ctor =
                    FallingBlockEntity.class.getDeclaredConstructor(
                            Level.class, double.class, double.class, double.class, BlockState.class);
            ctor.setAccessible(true);

            FallingBlockEntity fb = ctor.newInstance(world, x, y, z, state);
            fb.m_20334_(vx, vy, vz);
            fb.f_31942_ = 1;
            fb.f_31943_ = true;
            fb.m_149656_(0.0f, 0);
            fb.f_19789_ = 0.0f;

            world.m_7967_(fb);

            ourFallingBlocks.add(fb.m_20148_());

        } catch (Exception e) {

            e.printStackTrace();
        }
    }



    /**
     * A block counts as a tree block when isLog or isLeaf accepts it. sweepAndDestroy uses this
     * both when scanning and when re-checking.
     */
    private static boolean isTreeBlock(BlockState state) {
        return isLog(state) || isLeaf(state);
    }

    /**
     * Accepts the BlockTags.f_13106_ tag or any of six specific blocks. The result also picks the
     * stronger throw in breakBlock.
     */
    private static boolean isLog(BlockState state) {
        return state.m_204336_(BlockTags.f_13106_)
                || state.m_60713_(Blocks.f_50182_)
                || state.m_60713_(Blocks.f_50695_)
                || state.m_60713_(Blocks.f_50686_)
                || state.m_60713_(Blocks.f_50571_)
                || state.m_60713_(Blocks.f_152537_)
                || state.m_60713_(Blocks.f_152588_);
    }

    /**
     * Accepts any LeavesBlock, the BlockTags.f_13035_ tag, or two specific blocks.
     */
    private static boolean isLeaf(BlockState state) {
        return state.m_60734_() instanceof LeavesBlock
                || state.m_204336_(BlockTags.f_13035_)
                || state.m_60713_(Blocks.f_50451_)
                || state.m_60713_(Blocks.f_50692_);
    }
}
