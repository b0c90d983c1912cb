/*
 * Once per server tick, in the END phase, scans every level for DespawnAnimEntity instances that
 * DespawnAnimationProcedure has marked as started and whose stored end tick has passed. Each one
 * explodes with power 6 if MOLE_GRIEFING is on, and is discarded whether or not it exploded. This
 * finishes the entities that tickFallback leaves behind, in daytime or with griefing off.
 */
package net.mcreator.themole.procedures;

import net.mcreator.themole.entity.DespawnAnimEntity;
import net.mcreator.themole.init.TheMoleModGameRules;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mole")
public class GlobalDespawnHandler {
    /**
     * These must match the keys written by DespawnAnimationProcedure, or no entity will ever be
     * seen as started.
     */
    private static final String DESPAWN_STARTED = "themole_despawn_started";
    private static final String DESPAWN_TICK = "themole_despawn_tick";

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        for (ServerLevel level : event.getServer().m_129785_()) {
            long now = level.m_46467_();

            for (DespawnAnimEntity mole : level.m_45976_(
                    DespawnAnimEntity.class,
                    level.m_6857_().m_61946_().m_83215_())) {

                if (!mole.getPersistentData().m_128471_(DESPAWN_STARTED)) continue;
                long endTick = mole.getPersistentData().m_128454_(DESPAWN_TICK);
                // The check uses now < endTick, so the entity is handled on the end tick itself or
                // any later tick.
                if (now < endTick) continue;

                if (level.m_6106_().m_5470_().m_46207_(TheMoleModGameRules.MOLE_GRIEFING)) {
                    level.m_255391_(null, mole.m_20185_(), mole.m_20186_(), mole.m_20189_(),
                            6f, true, Level.ExplosionInteraction.MOB);
                }
                // At night with griefing on, tickFallback runs first on the end tick, explodes and
                // removes the entity, so it is not found here and does not explode a second time.
                mole.m_146870_();
            }
        }
    }
}
