/*
 * Starts a one-time despawn sequence for a DespawnAnimEntity on the server. It marks the entity in
 * persistent data, freezes it, plays the "despawn" animation and sound, and stores an end tick 20
 * game ticks ahead. tickFallback then re-queues itself each tick until that tick, explodes with
 * power 6 if MOLE_GRIEFING is on, and discards the entity. GlobalDespawnHandler reads the same two
 * keys and finishes any entity the fallback leaves behind.
 */
package net.mcreator.themole.procedures;

import net.mcreator.themole.TheMoleMod;
import net.mcreator.themole.entity.DespawnAnimEntity;
import net.mcreator.themole.init.TheMoleModGameRules;
import net.mcreator.themole.init.TheMoleModSounds;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class DespawnAnimationProcedure {
    /**
     * These key strings must stay equal to those in GlobalDespawnHandler, which reads the same
     * persistent data to find started entities and their end tick.
     */
    private static final String DESPAWN_STARTED = "themole_despawn_started";
    private static final String DESPAWN_TICK = "themole_despawn_tick";

    public static void execute(Entity entity) {
        if (!(entity instanceof DespawnAnimEntity anim)) return;
        if (entity.m_9236_().m_5776_()) return;

        // one-shot
        if (entity.getPersistentData().m_128471_(DESPAWN_STARTED)) return;
        entity.getPersistentData().m_128379_(DESPAWN_STARTED, true);

        // freeze
        entity.m_20331_(true);
        entity.m_20242_(true);
        entity.m_20334_(0, 0, 0);
        if (entity instanceof Mob mob) mob.m_21530_();

        // start anim
        anim.setAnimation("despawn");

        // sound
        var lvl = (ServerLevel) entity.m_9236_();
        lvl.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                TheMoleModSounds.DESPAWN.get(), SoundSource.HOSTILE, 1f, 0.9f);

        // end tick: 20 ticks from now
        long endTick = lvl.m_46467_() + 20;
        entity.getPersistentData().m_128356_(DESPAWN_TICK, endTick);

        // fallback tick
        TheMoleMod.queueServerWork(1, () -> tickFallback(entity));
    }

    private static void tickFallback(Entity entity) {
        if (!(entity.m_9236_() instanceof ServerLevel lvl)) return;
        if (!entity.getPersistentData().m_128471_(DESPAWN_STARTED)) return;
        if (entity.m_213877_()) return;
        // In daytime the fallback stops without re-queuing, and GlobalDespawnHandler discards the
        // entity once the end tick passes.
        if (lvl.m_46461_()) return;

        long target = entity.getPersistentData().m_128454_(DESPAWN_TICK);
        if (lvl.m_46467_() < target) {
            TheMoleMod.queueServerWork(1, () -> tickFallback(entity));
            return;
        }

        // With griefing off this returns before discarding, which also leaves removal to
        // GlobalDespawnHandler.
        if (!lvl.m_6106_().m_5470_().m_46207_(TheMoleModGameRules.MOLE_GRIEFING)) return;
        lvl.m_255391_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 6f, true, Level.ExplosionInteraction.MOB);
        entity.m_146870_();
    }
}
