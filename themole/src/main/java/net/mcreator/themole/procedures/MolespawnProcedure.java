/*
 * Runs a one-time spawn sequence for each mole that joins a server-side level. The sequence
 * applies effects to the mole, gives living entities near it a screenshake effect, calls
 * m_20331_(true), turns on a falling-block shield, and queues delayed tasks that start and end the
 * animation, blast a crater and clear leftover falling blocks. State lives in three static
 * concurrent collections, keyed by the mole object or its UUID: execute fills them, and the queued
 * tasks and tick handlers empty them. doExplosion also backs despawnBlockExplosion, which centres
 * a smaller crater ahead of the mole.
 */
package net.mcreator.themole.procedures;

import java.lang.reflect.Constructor;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.mcreator.themole.TheMoleMod;
import net.mcreator.themole.configuration.MoleConfiguration;
import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.init.TheMoleModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MolespawnProcedure {

    // Moles currently in their noclip window, with the window length in ticks
    private static final Map<ThemoleEntity, Integer> spawnTimers = new ConcurrentHashMap<>();

    // Length of the noclip window after spawning (6 seconds)
    private static final int PUSH_DURATION = 120;

    // Block Shield: 1 minute = 1200 ticks — cancels FallingBlockEntity collisions
    private static final int BLOCK_SHIELD_TICKS = 1200;
    /**
     * Holds UUIDs added in execute. Each is removed by a task queued 1200 ticks later, whatever
     * the mole's state, and onMoleTick checks membership on every living tick.
     */
    private static final Set<UUID> blockShieldActive = ConcurrentHashMap.newKeySet();

    // Ticks until the spawn animation is reset to "empty" (1 minute)
    private static final int SPAWN_ANIMATION_TICKS = 1200;
    /**
     * Guards execute so it runs once per UUID: a second join is ignored until the 1200-tick task
     * removes the UUID, which that task does only if the mole passes m_6084_ then.
     */
    private static final Set<UUID> spawnAnimating = ConcurrentHashMap.newKeySet();

    @SubscribeEvent
    public static void onEntitySpawned(EntityJoinLevelEvent event) {
        // Skips joins on a level where m_5776_ is true, so the sequence and its queued tasks are
        // created only on the other side; execute repeats the check on the mole's own level for
        // direct callers.
        if (event.getLevel().m_5776_())
            return;
        execute(event, event.getEntity());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase sweeps, so the removal runs once per server tick rather than twice.
        if (event.phase != TickEvent.Phase.END)
            return;
        // Clean up timers for dead entities
        spawnTimers.entrySet().removeIf(entry -> !entry.getKey().m_6084_());
    }

    @SubscribeEvent
    public static void onMoleTick(LivingEvent.LivingTickEvent event) {
        // LivingTickEvent fires for every living entity, so anything that is not a mole returns at
        // once.
        if (!(event.getEntity() instanceof ThemoleEntity mole))
            return;
        if (!mole.m_6084_())
            return;
        if (!(mole.m_9236_() instanceof ServerLevel world))
            return;

        // If Block Shield is active: peg nearby FallingBlockEntities immediately
        if (blockShieldActive.contains(mole.m_20148_())) {
            // The box is taken from the mole's current box through m_82400_(1.5) on every tick, so
            // it follows the mole while the shield lasts.
            AABB bb = mole.m_20191_().m_82400_(1.5);
            List<FallingBlockEntity> fallingBlocks = world.m_6443_(
                FallingBlockEntity.class, bb, e -> true
            );
            for (FallingBlockEntity fb : fallingBlocks) {
                fb.f_31943_ = false; // stop drifting
                fb.m_146870_();     // discard immediately — pegs them without pushing
                // spawn a small crumble particle so it looks intentional
                world.m_8767_(
                    new BlockParticleOption(
                        ParticleTypes.f_123794_,
                        fb.m_31980_()
                    ),
                    fb.m_20185_(), fb.m_20186_(), fb.m_20189_(),
                    4, 0.2, 0.2, 0.2, 0.04
                );
            }
        }
    }

    // --- Spawn: effects, noclip, shield and block explosion around the spawn point ---

    public static void execute(Entity entity) {
        // Entry point for callers outside the event bus. It passes no event, and the same per-UUID
        // guard and level check still apply.
        execute(null, entity);
    }

    private static void execute(@Nullable Event event, Entity entity) {
        if (!(entity instanceof ThemoleEntity mole))
            return;
        if (mole.m_9236_().m_5776_())
            return;
        UUID moleUUID = mole.m_20148_();
        // Set.add returns false when the UUID is already present, which stops a repeat join from
        // stacking a second set of effects and queued tasks.
        if (!spawnAnimating.add(moleUUID))
            return;
        // Start the spawn animation after a short delay
        TheMoleMod.queueServerWork(2, () -> {
            if (mole.m_6084_()) mole.setAnimation("spawn");
        });
        // Freeze in place
        mole.m_147215_(new MobEffectInstance(MobEffects.f_19597_, 65, 100, false, false), null);
        // Brief invisibility
        mole.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 5, 100, false, false));

        Level world = mole.m_9236_();
        // Position is captured once, for the screenshake query only; the crater and clearing tasks
        // read the mole's position again when they run.
        double x = mole.m_20185_();
        double y = mole.m_20186_();
        double z = mole.m_20189_();
        // Screenshake for nearby living entities
        if (!world.m_5776_()) {
            Vec3 center = new Vec3(x, y, z);
            // Takes every entity in a box grown 32 from the spawn point, ordered nearest first.
            // The order only affects the sequence of calls, since each living match gets the same
            // 60-tick effect at amplifier 1.
            List<Entity> nearbyEntities = world.m_6443_(
                Entity.class, new AABB(center, center).m_82400_(32), e -> true
            )
                .stream()
                .sorted(Comparator.comparingDouble(e -> e.m_20238_(center)))
                .toList();
            for (Entity nearby : nearbyEntities) {
                if (nearby instanceof LivingEntity livingNearby && !livingNearby.m_9236_().m_5776_()) {
                    livingNearby.m_7292_(new MobEffectInstance(TheMoleModMobEffects.SCREENSHAKE.get(), 60, 1, false, false));
                }
            }
        }

        // Noclip for 6 seconds while emerging from the ground
        mole.m_20331_(true);
        spawnTimers.put(mole, PUSH_DURATION);

        // Pegging shield — active for 1 minute via onMoleTick
        blockShieldActive.add(moleUUID);
        // This removal is not gated on m_6084_, so the shield always ends 1200 ticks after the
        // spawn.
        TheMoleMod.queueServerWork(BLOCK_SHIELD_TICKS, () -> blockShieldActive.remove(moleUUID));

        // Re-enable collision after 6 seconds
        TheMoleMod.queueServerWork(PUSH_DURATION, () -> {
            // If the mole fails m_6084_ at 120 ticks, m_20331_ is not reset here, and its
            // spawnTimers entry is left for onServerTick to drop.
            if (mole.m_6084_()) {
                mole.m_20331_(false);
                spawnTimers.remove(mole);
            }
        });

        // Reset to "empty" after animation so it doesn't loop
        TheMoleMod.queueServerWork(SPAWN_ANIMATION_TICKS, () -> {
            if (mole.m_6084_()) {
                // Sets the animationprocedure field and also calls setAnimation, so both hold
                // "empty" before the UUID leaves the guard set.
                mole.animationprocedure = "empty";
                mole.setAnimation("empty");
                spawnAnimating.remove(moleUUID);
            }
        });

        // Block explosion: 1 second after spawning
        TheMoleMod.queueServerWork(20, () -> {
            // Runs 20 ticks in. The config flag is read when the task runs, not when it is queued.
            if (mole.m_6084_()) {
                Level level = mole.m_9236_();
                if (
                    level instanceof ServerLevel serverLevel &&
                    MoleConfiguration.ENABLE_SPAWN_BLOCK_DESTROY.get()
                ) {
                    spawnBlockExplosion(serverLevel, mole);
                }
            }
        });

        // Discard falling blocks around the mole 2.25s in
        TheMoleMod.queueServerWork(45, () -> {
            if (mole.m_6084_()) {
                Level level = mole.m_9236_();
                if (level instanceof ServerLevel serverLevel) {
                    // Uses a wider grow (3.0) than the 1.5 shield box, so falling blocks from the
                    // crater that are still near the mole after 45 ticks are discarded.
                    AABB clearZone = mole.m_20191_().m_82400_(3.0);
                    serverLevel.m_6443_(FallingBlockEntity.class, clearZone, e -> true).forEach(fb -> {
                        fb.f_31943_ = false;
                        fb.m_146870_();
                    });
                }
            }
        });
    }

    // --- Block explosion: crater around a center point, blocks thrown up as falling blocks ---

    public static void spawnBlockExplosion(ServerLevel world, ThemoleEntity entity) {
        double cx = entity.m_20185_();
        double cy = entity.m_20186_();
        double cz = entity.m_20189_();
        // Radius 4 and depth 3 give a disc 9 blocks across, covering layers from 3 below the mole
        // to 1 above.
        doExplosion(world, cx, cy, cz, 4, 3);
    }

    public static void despawnBlockExplosion(ServerLevel world, ThemoleEntity entity) {
        // The forward vector comes from yaw: at yaw 0 it is (0, 1), so the centre is 3 blocks
        // along +z; at yaw 90 it is (-1, 0), so the centre is 3 blocks along -x.
        float yawRad = (float)Math.toRadians(entity.m_146908_());
        double forwardX = -Math.sin(yawRad);
        double forwardZ = Math.cos(yawRad);
        double cx = entity.m_20185_() + forwardX * 3.0;
        double cy = entity.m_20186_();
        double cz = entity.m_20189_() + forwardZ * 3.0;
        doExplosion(world, cx, cy, cz, 2, 2);
    }

    /**
     * Plays the sound and burst particles at the centre, then walks a cylinder of block positions.
     * It removes some of them at random and relaunches each removed block upward as a falling
     * block, then scatters ambient particles scaled by radius.
     */
    private static void doExplosion(ServerLevel world, double cx, double cy, double cz, int radius, int depth) {
        world.m_5594_(null, BlockPos.m_274561_(cx, cy, cz), SoundEvents.f_11913_, SoundSource.HOSTILE, 1.5f, 1.0f);
        world.m_8767_(ParticleTypes.f_123813_, cx, cy + 1.0, cz, 3, 0.3, 0.3, 0.3, 0.0);
        world.m_8767_(ParticleTypes.f_123812_, cx, cy, cz, 1, 0.0, 0.0, 0.0, 0.0);

        for (int x = -radius; x <= radius; x++) {
            // The vertical range is asymmetric: depth layers below the centre and one above. Depth
            // 3 covers y offsets -3 to 1, which is five layers.
            for (int y = -depth; y <= 1; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // Distance is horizontal only, so every layer uses the same circle. With
                    // radius 4, offset (3, 3) gives 4.24 and is skipped, while (4, 0) gives
                    // exactly 4 and is kept.
                    double dist = Math.sqrt(x * x + z * z);
                    if (dist > radius)
                        continue;
                    BlockPos bp = BlockPos.m_274561_(cx + x, cy + y, cz + z);
                    BlockState state = world.m_8055_(bp);
                    // Skips positions where m_60795_ is true, where m_60800_ returns a negative
                    // value, or that hold any of the three listed blocks.
                    if (state.m_60795_() || state.m_60800_(world, bp) < 0 || state.m_60713_(Blocks.f_50752_) || state.m_60713_(Blocks.f_49991_) || state.m_60713_(Blocks.f_49990_))
                        continue;
                    // Chance falls off linearly with distance. With radius 4, the centre column
                    // always breaks (1.0), distance 2 breaks at 0.75, and the rim breaks at 0.5.
                    double prob = Math.max(0.4, 1.0 - dist / radius * 0.5);
                    if (Math.random() >= prob)
                        continue;

                    double bx = bp.m_123341_() + 0.5;
                    double by = bp.m_123342_() + 0.5;
                    double bz = bp.m_123343_() + 0.5;
                    // The position is overwritten with f_50016_ using flag 3 before the falling
                    // copy spawns. The copy is built from the state read earlier, so it keeps the
                    // original block.
                    world.m_7731_(bp, Blocks.f_50016_.m_49966_(), 3);
                    // Horizontal velocity falls within ±0.075 and vertical between 0.4 and 0.9, so
                    // blocks mostly rise with slight spread.
                    spawnFallingBlock(world, bx, by, bz, state,
                        (Math.random() - 0.5) * 0.15,
                        0.4 + Math.random() * 0.5,
                        (Math.random() - 0.5) * 0.15);
                    world.m_8767_(ParticleTypes.f_123759_, bx, by, bz, 2, 0.1, 0.1, 0.1, 0.01);
                }
            }
        }

        for (int i = 0; i < 60; i++) {
            // Spread is (random - 0.5) * radius * 2.5, which is about ±5 blocks for radius 4; the
            // second loop uses 2.0, which is about ±4.
            world.m_8767_(ParticleTypes.f_123796_, cx + (Math.random() - 0.5) * radius * 2.5, cy + Math.random() * 2.5, cz + (Math.random() - 0.5) * radius * 2.5, 1, 0.0, 0.05, 0.0, 0.08);
        }
        for (int i = 0; i < 40; i++) {
            world.m_8767_(ParticleTypes.f_123762_, cx + (Math.random() - 0.5) * radius * 2.0, cy + Math.random() * 2.0, cz + (Math.random() - 0.5) * radius * 2.0, 1, 0.1, 0.1, 0.1, 0.03);
        }
    }

    // --- Falling block helper ---

    static void spawnFallingBlock(ServerLevel world, double x, double y, double z, BlockState state, double vx, double vy, double vz) {
        try {
            // The five-argument constructor is looked up reflectively and made accessible on every
            // call. Any exception only prints a stack trace, so no falling block appears, while
            // the caller has already cleared the source position.
            Constructor<FallingBlockEntity> ctor = FallingBlockEntity.class.getDeclaredConstructor(Level.class, double.class, double.class, double.class, BlockState.class);
            ctor.setAccessible(true);
            FallingBlockEntity fb = ctor.newInstance(world, x, y, z, state);
            fb.m_20334_(vx, vy, vz);
            fb.f_31942_ = 1;
            fb.f_31943_ = true;
            fb.m_149656_(0.0f, 0);
            fb.f_19789_ = 0.0f;
            // The entity is added to the world only after its motion and fields are set, so it
            // starts with these values.
            world.m_7967_(fb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
