/*
 * Spawns a mole near a player who stands on the surface at night, at most once per 24000-tick
 * cycle for the whole server. On each ServerPlayer tick, both config toggles must be on and the
 * time must fall in the cycle's second half. The player must also pass isOnSurface, no spawn may
 * have happened this cycle, the random roll must give 0, and no mole may already be near.
 * trySpawnMole then makes up to 10 attempts, and only a successful spawn records the cycle.
 */
package net.mcreator.themole.procedures;

import java.util.List;

import net.mcreator.themole.configuration.MoleConfiguration;
import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.init.TheMoleModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MoleSurfaceSpawnProcedure {

    /**
     * Index of the 24000-tick cycle that last produced a spawn; -1 means none yet. Being static,
     * it is shared by every player and level.
     */
    private static long lastSpawnedDayCycle = -1;

    @SubscribeEvent
    public static void onPlayerTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(player.m_9236_() instanceof ServerLevel world)) return;

        if (!MoleConfiguration.ENABLE_SURFACE_MOLE_SPAWN.get()) return;
        if (!MoleConfiguration.ENABLE_THEMOLE_SPAWN.get()) return;

        // For example, time 36500 gives 36500 % 24000 = 12500, which counts as night, and cycle
        // 36500 / 24000 = 1.
        long dayTime = world.m_46468_() % 24000;
        boolean isNight = dayTime >= 12000;
        if (!isNight) return;

        if (!isOnSurface(player, world)) return;

        long currentNightCycle = world.m_46468_() / 24000;
        if (lastSpawnedDayCycle == currentNightCycle) return;

        int chance = MoleConfiguration.SURFACE_MOLE_SPAWN_CHANCE.get();
        if (world.f_46441_.m_188503_(chance) != 0) return;

        double checkRadius = MoleConfiguration.SURFACE_MOLE_CHECK_RADIUS.get();
        if (hasNearbyMole(world, player, checkRadius)) return;

        if (trySpawnMole(player, world)) {
            lastSpawnedDayCycle = currentNightCycle;
        }
    }

    private static boolean trySpawnMole(ServerPlayer player, ServerLevel world) {
        double minDist = MoleConfiguration.SURFACE_MOLE_SPAWN_MIN_DIST.get();
        double maxDist = MoleConfiguration.SURFACE_MOLE_SPAWN_MAX_DIST.get();

        // Each attempt picks an angle and a distance between the configured min and max. For
        // example, min 20, max 40 and a factor of 0.5 give 30 blocks.
        for (int attempt = 0; attempt < 10; attempt++) {
            double angle = world.f_46441_.m_188500_() * Math.PI * 2;
            double dist = minDist + world.f_46441_.m_188500_() * (maxDist - minDist);

            double spawnX = player.m_20185_() + Math.cos(angle) * dist;
            double spawnZ = player.m_20189_() + Math.sin(angle) * dist;

            // The int casts truncate toward zero, so -3.7 becomes -3, not -4.
            BlockPos surface = world.m_5452_(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    new BlockPos((int) spawnX, 0, (int) spawnZ)
            );

            // An attempt moves on when the column fails m_45527_, lies below y 60, or the blocks
            // below, at and above the surface fail the state checks.
            if (!world.m_45527_(surface)) continue;
            if (surface.m_123342_() < 60) continue;

            if (!world.m_8055_(surface.m_7495_()).m_280296_()) continue;
            if (!world.m_8055_(surface).m_60795_()) continue;
            if (!world.m_8055_(surface.m_7494_()).m_60795_()) continue;

            // A null entity from m_20615_ counts as a failed attempt.
            ThemoleEntity mole = TheMoleModEntities.THEMOLE.get().m_20615_(world);
            if (mole == null) continue;

            mole.m_7678_(
                    surface.m_123341_() + 0.5,
                    surface.m_123342_(),
                    surface.m_123343_() + 0.5,
                    world.f_46441_.m_188501_() * 360.0f,
                    0.0f
            );
            mole.m_21530_();
            world.m_7967_(mole);
            return true;
        }
        return false;
    }

    /**
     * Uses a box twice the configured radius per side around the player, with no spherical trim.
     * Moles in the corners, up to radius × √3 away, still count.
     */
    private static boolean hasNearbyMole(ServerLevel world, ServerPlayer player, double radius) {
        List<ThemoleEntity> existing = world.m_6443_(
                ThemoleEntity.class,
                AABB.m_165882_(player.m_20182_(), radius * 2, radius * 2, radius * 2),
                Entity::m_6084_
        );
        return !existing.isEmpty();
    }

    /**
     * True when the m_45527_ check passes or the SKY light level at the player's block is at least
     * 10.
     */
    private static boolean isOnSurface(ServerPlayer player, ServerLevel world) {
        BlockPos pos = player.m_20183_();
        return world.m_45527_(pos) || world.m_45517_(LightLayer.SKY, pos) >= 10;
    }
}
