/*
 * Runs a ThemoleEntity on each living tick: it removes the mole when no qualifying player is near,
 * turns contact with a player into a chase, steers the target from per-player capability data, and
 * counts down a presence timer that ends in a timed despawn sequence. It also triggers a stomp
 * that damages and pushes living entities near the mole. State is shared through the world's map
 * variables (the chase flag and the mole_exist counter, resynced after each change), the noice and
 * attack_priority capability fields, and two static UUID sets. Those sets keep the stomp and
 * despawn sequences from restarting while their TheMoleMod.queueServerWork tasks are pending.
 */
package net.mcreator.themole.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themole.TheMoleMod;
import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.network.TheMoleModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class TheMoleAIProcedure {

    /**
     * Stomp timing in ticks from the trigger: the blast lands at 10, the animation clears at 35
     * and the cooldown lifts at 60. Radii are in blocks and measured from the mole with m_20270_.
     */
    private static final int STOMP_COOLDOWN_TICKS = 60;
    private static final double STOMP_TRIGGER_RADIUS = 3.0;
    private static final float STOMP_DAMAGE = 12.0f;
    private static final double STOMP_BLAST_RADIUS = 5.0;
    private static final int STOMP_BLAST_DELAY = 10;

    /**
     * Same 3 blocks and player filter as the stomp trigger, so on the tick a chase starts,
     * tryStompAttack sees that player too unless the cooldown or AgressionProcedure blocks it.
     */
    private static final double PATROL_AGGRO_RADIUS = 3.0;

    /**
     * Static and concurrent, shared by every mole and touched both by the tick handler and by
     * queued tasks. stompCooldown holds an id from a stomp's start until STOMP_COOLDOWN_TICKS
     * later; despawnPending holds it from the start of the despawn sequence until its last task.
     */
    private static final Set<UUID> stompCooldown = ConcurrentHashMap.newKeySet();
    private static final Set<UUID> despawnPending = ConcurrentHashMap.newKeySet();

    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) {
        execute(event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;

        if (entity instanceof ThemoleEntity mole) {

            // Remove the mole when no eligible player is within range
            if (!despawnPending.contains(mole.m_20148_()) && !world.m_5776_()) {
                Vec3 molePos = new Vec3(x, y, z);
                boolean hasValidPlayer = !world.m_6443_(Player.class,
                        AABB.m_165882_(molePos, 256, 256, 256),
                        p -> p.m_6084_() && !p.m_5833_()
                                && !p.m_150110_().f_35937_
                                && p.m_20270_(mole) <= 128).isEmpty();

                if (!hasValidPlayer) {
                    mole.m_146870_();
                    TheMoleModVariables.MapVariables.get(world).mole_exist = 1200;
                    TheMoleModVariables.MapVariables.get(world).syncData(world);
                    return;
                }
            }

            // A player touching a patrolling mole starts a chase
            if (!mole.m_5912_() && !TheMoleModVariables.MapVariables.get(world).chase) {
                List<Player> contactPlayers = world.m_6443_(
                        Player.class,
                        AABB.m_165882_(new Vec3(x, y, z), 6, 6, 6),
                        p -> p.m_6084_()
                                && !p.m_5833_()
                                && !p.m_150110_().f_35937_
                                && p.m_20270_(mole) <= PATROL_AGGRO_RADIUS);

                if (!contactPlayers.isEmpty()) {
                    Player closest = contactPlayers.stream()
                            .min(Comparator.comparingDouble(p -> p.m_20270_(mole)))
                            .orElse(null);

                    if (closest != null) {
                        closest.getCapability(TheMoleModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .ifPresent(c -> {
                                    c.noice = 1;
                                    c.attack_priority = true;
                                    c.syncPlayerVariables(closest);
                                });
                        mole.m_6710_(closest);
                        TheMoleModVariables.MapVariables.get(world).chase = true;
                        TheMoleModVariables.MapVariables.get(world).syncData(world);
                    }
                }
            }

            Vec3 center = new Vec3(x, y, z);
            // Sorted by ascending m_20238_, so values written once per player end up holding the
            // farthest eligible player's data; mole.lastKnownNoice keeps only that last player's
            // noice.
            List<Entity> entFound = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(64), e -> true).stream()
                    .sorted(Comparator.comparingDouble(e -> e.m_20238_(center))).toList();
            for (Entity entityIterator : entFound) {
                if (!(entityIterator instanceof Player)) {
                    continue;
                }

                if (entityIterator instanceof Player pObj && (pObj.m_5833_() || pObj.m_150110_().f_35937_))
                    continue;

                // A player without the capability reads as a fresh PlayerVariables and gets that
                // class's defaults for attack_priority and noice.
                final boolean attackPriority = entityIterator
                        .getCapability(TheMoleModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new TheMoleModVariables.PlayerVariables()).attack_priority;

                final double noice = (entityIterator
                        .getCapability(TheMoleModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new TheMoleModVariables.PlayerVariables())).noice;

                mole.lastKnownNoice = noice;

                // Each player with attack_priority becomes the target in turn, so with several of
                // them the last one processed wins. A player without it clears the chase flag only
                // while m_5448_ is null.
                if (attackPriority) {
                    if (entityIterator instanceof LivingEntity livingAttack) {
                        mole.m_6710_(livingAttack);
                    }
                } else {
                    if (mole.m_5448_() == null) {
                        TheMoleModVariables.MapVariables.get(world).chase = false;
                        TheMoleModVariables.MapVariables.get(world).syncData(world);
                    }
                }

                // Quiet players drain the mole's presence timer, noisy ones refill it
                if (!TheMoleModVariables.MapVariables.get(world).chase) {
                    // Runs once per eligible player per call: two quiet players take 2 off each
                    // call, so from 1200 the counter reaches 0 after 600 calls. A noisy player
                    // adds 1 only while the counter is below 1200, so 1199 with two noisy players
                    // ends at 1200, not 1201.
                    if (noice < 0.26) {
                        TheMoleModVariables.MapVariables.get(world).mole_exist -= 1;
                        TheMoleModVariables.MapVariables.get(world).syncData(world);
                    }
                    if (TheMoleModVariables.MapVariables.get(world).mole_exist < 1200 && noice >= 0.26) {
                        TheMoleModVariables.MapVariables.get(world).mole_exist += 1;
                        TheMoleModVariables.MapVariables.get(world).syncData(world);
                    }
                }
            }

            // An active chase holds the timer at 1200, so it only runs down between chases.
            if (TheMoleModVariables.MapVariables.get(world).chase) {
                TheMoleModVariables.MapVariables.get(world).mole_exist = 1200;
                TheMoleModVariables.MapVariables.get(world).syncData(world);
            }

            // Only tried where m_5776_ is false and the level is a ServerLevel, which the queued
            // blast needs.
            if (!world.m_5776_() && mole.m_9236_() instanceof ServerLevel serverLevel) {
                tryStompAttack(mole, serverLevel);
            }

            // Presence timer ran out: play the despawn sequence once
            if (TheMoleModVariables.MapVariables.get(world).mole_exist <= 0) {
                if (despawnPending.contains(mole.m_20148_()))
                    return;
                despawnPending.add(mole.m_20148_());

                if (!mole.m_9236_().m_5776_()) {
                    mole.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 100, false, false));
                    mole.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 100, false, false));
                }

                mole.setAnimation("despawn");

                TheMoleMod.queueServerWork(20, () -> {
                    if (mole.m_6084_()) {
                        Level level = mole.m_9236_();
                        if (level instanceof ServerLevel sl) {
                            MolespawnProcedure.despawnBlockExplosion(sl, mole);
                        }
                    }
                });

                // Runs whether or not m_6084_ still holds, so the id is always released and the
                // counter restored.
                TheMoleMod.queueServerWork(50, () -> {
                    despawnPending.remove(mole.m_20148_());
                    mole.setAnimation("empty");

                    if (!mole.m_9236_().m_5776_()) {
                        mole.m_146870_();
                    }
                    TheMoleModVariables.MapVariables.get(world).mole_exist = 1200;
                    TheMoleModVariables.MapVariables.get(world).syncData(world);
                });
            }
        }
    }

    /**
     * The id enters stompCooldown before any task is queued, so calls during the 60-tick window
     * return at the first check. Players qualify through the same m_6084_, m_5833_ and f_35937_
     * checks used elsewhere.
     */
    private static void tryStompAttack(ThemoleEntity mole, ServerLevel world) {
        final UUID moleId = mole.m_20148_();

        if (stompCooldown.contains(moleId)) {
            return;
        }

        if (AgressionProcedure.agressionActive.contains(moleId)) {
            return;
        }

        Vec3 pos = mole.m_20182_();
        List<Player> closePlayers = world.m_6443_(Player.class,
                AABB.m_165882_(pos, 6, 6, 6),
                p -> p.m_6084_()
                        && !p.m_5833_()
                        && !p.m_150110_().f_35937_
                        && p.m_20270_(mole) <= STOMP_TRIGGER_RADIUS);

        if (closePlayers.isEmpty()) {
            return;
        }

        stompCooldown.add(moleId);
        mole.setAnimation("stomp");

        // If m_6084_ fails by then, the blast and its 40-tick effect are skipped, but the separate
        // cooldown task still releases the id.
        TheMoleMod.queueServerWork(STOMP_BLAST_DELAY, () -> {
            if (!mole.m_6084_())
                return;

            mole.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 100, false, false));

            performStompBlast(mole, world);
        });

        TheMoleMod.queueServerWork(STOMP_BLAST_DELAY + 25, () -> {
            if (mole.m_6084_()) {
                mole.setAnimation("empty");
            }
        });

        TheMoleMod.queueServerWork(STOMP_COOLDOWN_TICKS, () -> {
            stompCooldown.remove(moleId);
        });
    }

    /**
     * Plays sound and particles, scatters block debris particles, then damages and pushes living
     * entities near the mole.
     */
    public static void performStompBlast(ThemoleEntity mole, ServerLevel world) {
        // Blast centre sits two blocks in front of the mole
        float yawRad = (float) Math.toRadians(mole.m_146908_());
        // Forward vector from the yaw: yaw 0 gives (0, 1), so the centre sits at z + 2; yaw 90
        // gives about (-1, 0), so the centre sits at x - 2.
        double fwdX = -Math.sin(yawRad);
        double fwdZ = Math.cos(yawRad);

        double cx = mole.m_20185_() + fwdX * 2.0;
        double cy = mole.m_20186_();
        double cz = mole.m_20189_() + fwdZ * 2.0;

        BlockPos center = BlockPos.m_274561_(cx, cy, cz);

        world.m_5594_(null, center,
                ForgeRegistries.SOUND_EVENTS.getValue(
                        new ResourceLocation("the_mole", "step")),
                SoundSource.HOSTILE, 2.5f, 0.6f);

        world.m_8767_(ParticleTypes.f_123813_, cx, cy + 0.5, cz, 2, 0.3, 0.1, 0.3, 0.0);

        world.m_8767_(ParticleTypes.f_123759_, cx, cy + 0.3, cz, 20, 0.5, 0.2, 0.5, 0.04);

        // Covers the 27 blocks of a 3×3×3 cube around the centre. Each block for which m_60795_ is
        // false and that is not Blocks.f_50752_ gets debris particles at its middle when
        // m_188503_(3) returns 0.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos bp = center.m_7918_(dx, dy, dz);
                    BlockState state = world.m_8055_(bp);
                    if (!state.m_60795_() && !state.m_60713_(Blocks.f_50752_)) {
                        if (world.f_46441_.m_188503_(3) == 0) {
                            double bx = bp.m_123341_() + 0.5;
                            double by = bp.m_123342_() + 0.5;
                            double bz = bp.m_123343_() + 0.5;

                            world.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state),
                                    bx, by, bz, 6, 0.2, 0.2, 0.2, 0.05);
                            world.m_8767_(ParticleTypes.f_123777_, bx, by, bz, 2, 0.2, 0.1, 0.2, 0.01);
                        }
                    }
                }
            }
        }

        // Built once and shared by every target hit.
        DamageSource stompDamage = world.m_269111_().m_269264_();

        // Damage falls off with distance from the mole and targets are knocked away from the blast
        world.m_6443_(LivingEntity.class,
                AABB.m_165882_(new Vec3(cx, cy, cz), STOMP_BLAST_RADIUS * 2, STOMP_BLAST_RADIUS * 2, STOMP_BLAST_RADIUS * 2),
                e -> e != mole && e.m_6084_()
        ).forEach(target -> {
            double dist = target.m_20270_(mole);
            if (dist > STOMP_BLAST_RADIUS) {
                return;
            }
            // Falls off over 1.5 × 5 = 7.5 blocks: dist 0 gives 12, dist 3 gives 12 × 0.6 = 7.2,
            // and the 5-block edge gives 4. Since the cutoff comes first, the floor of 1 is never
            // reached here.
            float dmg = Math.max(1.0f, (float) (STOMP_DAMAGE * (1.0 - dist / (STOMP_BLAST_RADIUS * 1.5))));
            target.m_6469_(stompDamage, dmg);

            // The push runs from the blast centre toward the target, with horizontal parts scaled
            // by 0.3 and a fixed 0.5 upward, added on top of the current m_20184_ value.
            Vec3 away = target.m_20182_().m_82492_(cx, cy, cz).m_82541_();
            target.m_20256_(target.m_20184_().m_82520_(away.f_82479_ * 0.3, 0.5, away.f_82481_ * 0.3));
        });
    }
}
