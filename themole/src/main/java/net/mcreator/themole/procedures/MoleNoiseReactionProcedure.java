/*
 * Lets player actions draw moles' attention. Breaking or placing a block raises the player's noice
 * capability value, but only while some ThemoleEntity passing m_6084_ is within 32 blocks. The
 * value is capped at 1.0, and attack_priority is set once it reaches 1.0. A projectile of the
 * listed kinds landing within 24 blocks sends each nearby mole to the impact block, unless the
 * chase map variable is set. All three handlers ignore players for whom m_5833_ is true or whose
 * f_35937_ flag is set.
 */
package net.mcreator.themole.procedures;

import java.util.List;

import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.network.TheMoleModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MoleNoiseReactionProcedure {

    /**
     * Moles must be within this distance of the block. The search box is 64 wide per side and is
     * then trimmed to a sphere by squared distance (1024).
     */
    private static final double BLOCK_NOISE_RADIUS = 32.0;

    private static final double PROJECTILE_NOISE_RADIUS = 24.0;

    /**
     * Noise added per action. Four breaks from zero (4 × 0.25) reach exactly 1.0 and set
     * attack_priority.
     */
    private static final double NOISE_BREAK_BLOCK = 0.25;
    private static final double NOISE_PLACE_BLOCK = 0.10;
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel world)) return;

        Player player = event.getPlayer();
        if (player == null) return;
        if (player.m_5833_() || player.m_150110_().f_35937_) return;

        Vec3 noisePos = Vec3.m_82512_(event.getPos());
        applyNoiseToPlayer(world, player, noisePos, BLOCK_NOISE_RADIUS, NOISE_BREAK_BLOCK);
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof ServerLevel world)) return;
        if (!(event.getEntity() instanceof Player player)) return;

        if (player.m_5833_() || player.m_150110_().f_35937_) return;

        Vec3 noisePos = Vec3.m_82512_(event.getPos());
        applyNoiseToPlayer(world, player, noisePos, BLOCK_NOISE_RADIUS, NOISE_PLACE_BLOCK);
    }

    /**
     * Unlike the block handlers, this one leaves noice alone and only redirects nearby moles'
     * navigation.
     */
    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        Projectile projectile = event.getProjectile();
        if (!(projectile.m_9236_() instanceof ServerLevel world)) return;

        Entity owner = projectile.m_19749_();
        if (!(owner instanceof Player player)) return;

        if (player.m_5833_() || player.m_150110_().f_35937_) return;
        if (!isNoiseProjectile(projectile)) return;

        Vec3 impactPos = projectile.m_20182_();

        // Uses a box 48 blocks per side around the impact, narrowed to moles passing m_6084_ with
        // a squared distance of at most 576 (24²).
        List<ThemoleEntity> nearMoles = world.m_6443_(
                ThemoleEntity.class,
                AABB.m_165882_(impactPos, PROJECTILE_NOISE_RADIUS * 2, PROJECTILE_NOISE_RADIUS * 2, PROJECTILE_NOISE_RADIUS * 2),
                target -> target.m_6084_() && target.m_20238_(impactPos) <= PROJECTILE_NOISE_RADIUS * PROJECTILE_NOISE_RADIUS
        );

        if (nearMoles.isEmpty()) return;

        BlockPos impactBlock = BlockPos.m_274446_(impactPos);
        for (ThemoleEntity mole : nearMoles) {
            // The chase flag is read from per-level map data on every iteration. When it is set,
            // no mole is redirected.
            if (TheMoleModVariables.MapVariables.get(world).chase) continue;
            // The current navigation is dropped through m_26573_ before m_26519_ aims at the
            // impact block's centre in x and z, with 1.3 as the last argument.
            mole.m_21573_().m_26573_();
            mole.m_21573_().m_26519_(
                    impactBlock.m_123341_() + 0.5,
                    impactBlock.m_123342_(),
                    impactBlock.m_123343_() + 0.5,
                    1.3
            );
        }
    }

    /**
     * Changes the capability only when at least one mole passes the same box-then-sphere filter.
     * The value is clamped, so 0.9 + 0.25 gives 1.0 rather than 1.15. attack_priority is only ever
     * set to true here, and syncPlayerVariables then pushes the values.
     */
    private static void applyNoiseToPlayer(ServerLevel world,
                                           Player player,
                                           Vec3 noisePos,
                                           double noiseRadius,
                                           double noiseAmount) {

        List<ThemoleEntity> nearMoles = world.m_6443_(
                ThemoleEntity.class,
                AABB.m_165882_(noisePos, noiseRadius * 2.0, noiseRadius * 2.0, noiseRadius * 2.0),
                mole -> mole.m_6084_() && mole.m_20238_(noisePos) <= noiseRadius * noiseRadius
        );

        if (nearMoles.isEmpty()) return;

        player.getCapability(TheMoleModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            cap.noice = Math.min(1.0, cap.noice + noiseAmount);


            if (cap.noice >= 1.0) {
                cap.attack_priority = true;
            }

            cap.syncPlayerVariables(player);
        });
    }

    /**
     * Arrows, snowballs, tridents and any ThrowableProjectile count as noise; onProjectileImpact
     * ignores every other projectile.
     */
    private static boolean isNoiseProjectile(Projectile projectile) {
        return projectile instanceof AbstractArrow
                || projectile instanceof Snowball
                || projectile instanceof ThrownTrident
                || projectile instanceof ThrowableProjectile;
    }
}
