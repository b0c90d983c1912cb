/*
 * Shakes player views and spreads the SCREENSHAKE effect, driven by the living tick event for each
 * living entity. When a moving ThemoleEntity ticks, every player within ZONE_MAX of it by m_20270_
 * whose "shake_cd" game time has passed gets a short SCREENSHAKE effect, with its length set by
 * distance and by the shared chase flag. When a player that passes the m_21023_ check for that
 * effect ticks, the nearer of the closest ThemoleEntity or ThemolecavejumpscareEntity picks a
 * distance band, and the view is nudged by a random offset scaled by that band. The two halves
 * share only the effect and the per-player cooldown kept in persistent data.
 */
package net.mcreator.themole.procedures;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.entity.ThemolecavejumpscareEntity;
import net.mcreator.themole.init.TheMoleModMobEffects;
import net.mcreator.themole.network.TheMoleModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ScreenshakeProcedureProcedure {

    /**
     * Band edges in blocks, compared with strict less-than, so exactly 16 falls in the medium band
     * and anything at or past 64 gives no shake.
     */
    private static final double ZONE_CLOSE = 16.0;
    private static final double ZONE_MEDIUM = 32.0;
    private static final double ZONE_FAR = 48.0;
    private static final double ZONE_MAX = 64.0;

    /**
     * Scales BASE_SHAKE_POWER per band; at 20 blocks the medium band gives 0.4 × 1.25 = 0.5 as the
     * offset.
     */
    private static final double MULT_CLOSE = 1.5;
    private static final double MULT_MEDIUM = 1.25;
    private static final double MULT_FAR = 1.1;
    private static final double MULT_EDGE = 0.6;

    private static final float BASE_SHAKE_POWER = 0.4f;

    /**
     * Effect lengths handed to MobEffectInstance, chosen by the chase flag and by whether the
     * player is nearer than ZONE_MEDIUM.
     */
    private static final int DURATION_WALK_CLOSE = 6;
    private static final int DURATION_WALK_FAR = 5;
    private static final int DURATION_CHASE_CLOSE = 8;
    private static final int DURATION_CHASE_FAR = 6;

    /**
     * Gap added to the current game time when stored in "shake_cd"; chasing lets the effect be
     * reapplied twice as often as walking.
     */
    private static final int COOLDOWN_WALK = 8;
    private static final int COOLDOWN_CHASE = 4;

    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) {
        Entity entity = event.getEntity();
        execute(event, entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        // For callers without an event; it delegates with a null event and takes the same path.
        execute(null, world, x, y, z, entity);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;

        // Players under the screenshake effect get their view jolted, stronger the closer the nearest mole or screamer is
        if (entity instanceof Player player) {

            if (!player.m_21023_(TheMoleModMobEffects.SCREENSHAKE.get())) {
                return;
            }

            // The box is built by m_165882_ from (x,y,z) with 128 on each axis, which reaches past
            // ZONE_MAX, so any entity near enough to matter is found.
            AABB searchBox = AABB.m_165882_(new Vec3(x, y, z), 128, 128, 128);

            // Double.MAX_VALUE marks "none found"; it survives Math.min only when neither list
            // yields an entity, and the check after Math.min turns that into an early return.
            double distanceMole = Double.MAX_VALUE;
            List<ThemoleEntity> moles = world.m_6443_(
                    ThemoleEntity.class, searchBox, e -> true);

            if (!moles.isEmpty()) {
                // The closest is picked by m_20275_ against (x,y,z), but the distance kept is
                // m_20270_ from the player, and that is what the bands use.
                ThemoleEntity closestMole = moles.stream()
                        .min(Comparator.comparingDouble(e -> e.m_20275_(x, y, z)))
                        .orElse(null);
                if (closestMole != null) {
                    distanceMole = player.m_20270_(closestMole);
                }
            }

            double distanceScreamer = Double.MAX_VALUE;
            List<ThemolecavejumpscareEntity> screamers = world.m_6443_(
                    ThemolecavejumpscareEntity.class, searchBox, e -> true);

            if (!screamers.isEmpty()) {
                ThemolecavejumpscareEntity closestScreamer = screamers.stream()
                        .min(Comparator.comparingDouble(e -> e.m_20275_(x, y, z)))
                        .orElse(null);
                if (closestScreamer != null) {
                    distanceScreamer = player.m_20270_(closestScreamer);
                }
            }

            // The nearer kind decides the band: a mole at 40 and a ThemolecavejumpscareEntity at
            // 10 give 10, the close band.
            double distance = Math.min(distanceMole, distanceScreamer);

            if (distance == Double.MAX_VALUE || distance > ZONE_MAX) {
                return;
            }

            double multiplier = getMultiplier(distance);

            // getMultiplier returns 0.0 at exactly ZONE_MAX, which passes the > check above, so
            // this stops a zero-power shake.
            if (multiplier <= 0.0) {
                return;
            }

            float shakePower = (float) (BASE_SHAKE_POWER * multiplier);
            // Uniform in [0, 6) and split into six equal buckets: four diagonal nudges of
            // shakePower on both axes and two yaw-only nudges at 1.5 times, e.g. 0.75 for a
            // shakePower of 0.5.
            double random = Math.random() * 6;

            if (random < 1) {
                applyShake(entity, -shakePower, -shakePower);
            } else if (random < 2) {
                applyShake(entity, shakePower, -shakePower);
            } else if (random < 3) {
                applyShake(entity, -shakePower, shakePower);
            } else if (random < 4) {
                applyShake(entity, shakePower, shakePower);
            } else if (random < 5) {
                applyShake(entity, -shakePower * 1.5f, 0);
            } else {
                applyShake(entity, shakePower * 1.5f, 0);
            }
        }

        // A moving mole applies the screenshake effect to nearby players
        if (entity instanceof ThemoleEntity mole) {

            // A m_165925_ of m_20184_ above 1e-6 counts as moving, so a still mole spreads
            // nothing; the chase flag comes from the world's shared map variables.
            boolean isMoving = mole.m_20184_().m_165925_() > 1e-6;
            boolean isChasing = TheMoleModVariables.MapVariables.get(world).chase;

            if (!isMoving)
                return;

            Vec3 center = new Vec3(x, y, z);

            // Sorted by m_20238_ from the mole, so nearer players are handled first; the box
            // corners reach past ZONE_MAX, hence the distance check inside.
            List<Entity> entFound = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(ZONE_MAX), e -> true).stream()
                    .sorted(Comparator.comparingDouble(e -> e.m_20238_(center)))
                    .toList();

            for (Entity entityIterator : entFound) {
                if (!(entityIterator instanceof Player)) {
                    continue;
                }

                if (entityIterator instanceof Player player) {

                    double dist = player.m_20270_(mole);

                    if (dist > ZONE_MAX)
                        continue;

                    // The cooldown runs until the stored game time, so it ends on its own even if
                    // the player leaves or is saved meanwhile.
                    long now = player.m_9236_().m_46467_();
                    // Example: while chasing at game time 1000 the stored value becomes 1004; the
                    // check skips while stored > now, so the next effect goes out at 1004.
                    if (player.getPersistentData().m_128454_("shake_cd") > now)
                        continue;

                    player.getPersistentData().m_128356_("shake_cd", now + (isChasing ? COOLDOWN_CHASE : COOLDOWN_WALK));
                    int duration;

                    // A chasing mole 20 blocks away gives 8 ticks and 40 blocks gives 6; when not
                    // chasing the same distances give 6 and 5.
                    if (isChasing) {
                        duration = dist < ZONE_MEDIUM ? DURATION_CHASE_CLOSE : DURATION_CHASE_FAR;
                    } else {
                        duration = dist < ZONE_MEDIUM ? DURATION_WALK_CLOSE : DURATION_WALK_FAR;
                    }

                    if (!player.m_9236_().m_5776_()) {
                        player.m_7292_(new MobEffectInstance(
                                TheMoleModMobEffects.SCREENSHAKE.get(),
                                duration,
                                1,
                                false,
                                false));
                    }
                }
            }
        }
    }

    /**
     * Half-open bands: [0,16) 1.5, [16,32) 1.25, [32,48) 1.1, [48,64) 0.6, anything else 0.0; e.g.
     * 50 gives 0.6, a shake power of 0.24.
     */
    private static double getMultiplier(double distance) {
        if (distance < ZONE_CLOSE) {
            return MULT_CLOSE;
        } else if (distance < ZONE_MEDIUM) {
            return MULT_MEDIUM;
        } else if (distance < ZONE_FAR) {
            return MULT_FAR;
        } else if (distance < ZONE_MAX) {
            return MULT_EDGE;
        }
        return 0.0;
    }

    /**
     * Adds the offsets through the setters for m_146908_ and m_146909_, then writes the new
     * m_146908_ value into m_5618_, m_5616_, f_19859_ and the two LivingEntity fields, and
     * m_146909_ into f_19860_, so every stored copy of the rotation matches the nudged value
     * rather than the one from before.
     */
    private static void applyShake(Entity entity, float yawOffset, float pitchOffset) {
        entity.m_146922_(entity.m_146908_() + yawOffset);
        entity.m_146926_(entity.m_146909_() + pitchOffset);
        entity.m_5618_(entity.m_146908_());
        entity.m_5616_(entity.m_146908_());
        entity.f_19859_ = entity.m_146908_();
        entity.f_19860_ = entity.m_146909_();

        if (entity instanceof LivingEntity living) {
            living.f_20884_ = living.m_146908_();
            living.f_20886_ = living.m_146908_();
        }
    }
}
