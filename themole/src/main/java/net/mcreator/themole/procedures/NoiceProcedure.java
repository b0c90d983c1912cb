/*
 * Keeps a per-player noice value between 0 and 1 on the player capability and updates it on each
 * server player tick from how the player moves and how far away moles are. Three nested boxes pick
 * which increments apply. In the closest band, sprinting or jumping sets the value straight to
 * 1.0, idle ticks decay it by DECAY_RATE, and with no mole in any box it resets to 0. The stored
 * value then sets or clears attack_priority with a gap between the two thresholds, and each write
 * goes through syncPlayerVariables.
 */
package net.mcreator.themole.procedures;

import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.network.TheMoleModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class NoiceProcedure {

    // --- Tuning knobs ---
    // Close range (16-block box): walking raises noice; sneak-walking only when a mole is within 8 blocks
    private static final double CLOSE_SNEAK_WALK  = 0.006;
    /**
     * Walking continuously in close range takes about 67 ticks to go from 0 to 1.0.
     */
    private static final double CLOSE_WALK        = 0.015; // normal walking
    private static final double CLOSE_SPRINT      = 1.0;   // full aggro
    private static final double CLOSE_JUMP        = 1.0;   // full aggro
    private static final double MED_WALK          = 0.008; // mole can hear you walking at this range
    private static final double MED_SPRINT        = 0.012;
    private static final double MED_JUMP          = 0.015;
    private static final double FAR_WALK          = 0.003;
    private static final double FAR_SPRINT        = 0.006;
    private static final double FAR_JUMP          = 0.008;
    /**
     * Falling from 1.0 to the 0.5 release threshold takes 250 idle ticks.
     */
    private static final double DECAY_RATE        = 0.002;
    private static final double MOVE_THRESHOLD    = 0.005;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END)
            return;
        if (!(event.player instanceof ServerPlayer player))
            return;
        // Players skipped here keep their stored noice and attack_priority unchanged.
        if (player.m_5833_() || player.m_150110_().f_35937_)
            return;

        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();

        double noice = player.getCapability(TheMoleModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheMoleModVariables.PlayerVariables()).noice;
        // Clamps the stored value before use, so an out-of-range value cannot carry into the
        // arithmetic.
        noice = Math.max(0.0, Math.min(1.0, noice));

        boolean isSneaking  = player.m_6144_();
        boolean isSprinting = player.m_20142_();
        // Detect movement by comparing walkDist with the value stored on the previous tick
        float walkDistNow  = player.f_19787_;
        // The previous value is read and then overwritten on the same tick, so the comparison
        // always spans exactly one tick.
        float walkDistPrev = player.getPersistentData().m_128457_("nd_walk_prev");
        player.getPersistentData().m_128350_("nd_walk_prev", walkDistNow);
        boolean isMoving  = Math.abs(walkDistNow - walkDistPrev) > 0.01f;
        // Counts as a jump only when m_20096_ is false and vertical velocity is above 0.1, so
        // falling or slow rises do not count.
        boolean isJumping = !player.m_20096_() && player.m_20184_().f_82480_ > 0.1;

        // The boxes are checked smallest first, and each larger box is queried only when the
        // smaller ones found nothing, so exactly one band, or none, applies.
        boolean moleClose = !player.m_9236_().m_6443_(ThemoleEntity.class,
            AABB.m_165882_(new Vec3(x,y,z), 16, 16, 16), e -> true).isEmpty();
        boolean moleMedium = !moleClose && !player.m_9236_().m_6443_(ThemoleEntity.class,
            AABB.m_165882_(new Vec3(x,y,z), 32, 32, 32), e -> true).isEmpty();
        boolean moleFar = !moleClose && !moleMedium && !player.m_9236_().m_6443_(ThemoleEntity.class,
            AABB.m_165882_(new Vec3(x,y,z), 64, 64, 64), e -> true).isEmpty();

        if (moleClose || moleMedium || moleFar) {
            // Squared distance to the nearest mole
            double distToNearestMole = player.m_9236_()
                .m_6443_(ThemoleEntity.class, AABB.m_165882_(new Vec3(x,y,z), 128,128,128), e -> true)
                .stream().mapToDouble(e -> e.m_20275_(x, y, z)).min().orElse(Double.MAX_VALUE);
            // Sneak-walking is audible only when the nearest mole is within 8 blocks (squared distance 64)
            boolean sneakAudible = isSneaking && distToNearestMole <= 64;

            if (moleClose) {
                // Sprint or jump takes precedence over sneaking here. A sneaking mover farther
                // than the sneak limit falls through to decay.
                if (isSprinting || isJumping) {
                    noice = CLOSE_SPRINT; // snap to hostile
                } else if (isMoving && !isSneaking) {
                    noice += CLOSE_WALK;
                } else if (isMoving && sneakAudible) {
                    noice += CLOSE_SNEAK_WALK;
                } else {
                    noice -= DECAY_RATE;
                }
            } else if (moleMedium) {
                // In the medium and far bands sneaking never adds noice, so a sneaking mover
                // always decays.
                if (isSprinting) {
                    noice += MED_SPRINT;
                } else if (isJumping) {
                    noice += MED_JUMP;
                } else if (isMoving && !isSneaking) {
                    noice += MED_WALK;
                } else {
                    noice -= DECAY_RATE;
                }
            } else {
                if (isSprinting) {
                    noice += FAR_SPRINT;
                } else if (isJumping) {
                    noice += FAR_JUMP;
                } else if (isMoving && !isSneaking) {
                    noice += FAR_WALK;
                } else {
                    noice -= DECAY_RATE;
                }
            }
        } else {
            // No mole nearby — noice clears entirely, and attack priority with it below
            noice = 0.0;
        }

        // Clamping after the update keeps a 0.995 + 0.015 step at 1.0, which is what triggers
        // attack priority below.
        noice = Math.max(0.0, Math.min(1.0, noice));

        setNoice(player, noice);

        // Attack priority: set at full noice, cleared once noice drops to half
        if (noice >= 1.0) {
            // Between 0.5 and 1.0 the flag keeps its last value. For example, once set at 1.0, it
            // stays true while close-range decay brings noice down to 0.5.
            player.getCapability(TheMoleModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                cap.attack_priority = true;
                cap.syncPlayerVariables(player);
            });
        } else if (noice <= 0.5) {
            // Reads the flag first, so a sync is sent only when it actually flips from true to
            // false.
            boolean cur = player.getCapability(TheMoleModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheMoleModVariables.PlayerVariables()).attack_priority;
            if (cur) {
                player.getCapability(TheMoleModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
                    cap.attack_priority = false;
                    cap.syncPlayerVariables(player);
                });
            }
        }
    }

    /**
     * Writes and syncs on every call, even when the value is unchanged. If the capability is
     * absent, nothing is stored.
     */
    private static void setNoice(ServerPlayer player, double value) {
        player.getCapability(TheMoleModVariables.PLAYER_VARIABLES_CAPABILITY, null)
            .ifPresent(cap -> {
                cap.noice = value;
                cap.syncPlayerVariables(player);
            });
    }
}
