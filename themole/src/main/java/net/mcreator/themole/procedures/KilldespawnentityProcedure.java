/*
 * Schedules each DespawnAnimEntity that joins a server-side level to be discarded 45 ticks later,
 * unless it has been removed by then. This runs beside DespawnAnimationProcedure's 20-tick
 * sequence and GlobalDespawnHandler.
 */
package net.mcreator.themole.procedures;

import net.mcreator.themole.TheMoleMod;
import net.mcreator.themole.entity.DespawnAnimEntity;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class KilldespawnentityProcedure {

    @SubscribeEvent
    public static void onEntitySpawned(EntityJoinLevelEvent event) {
        Entity spawned = event.getEntity();
        if (!(spawned instanceof DespawnAnimEntity)) {
            return;
        }

        // server side only
        if (event.getLevel().m_5776_()) return;

        // 45 ticks is 2.25 seconds after joining.
        int delay = 45; // ticks; 20 = one second

        // remove the entity once the delay has passed
        TheMoleMod.queueServerWork(delay, () -> {
            // This covers the case where the explosion sequence or GlobalDespawnHandler has
            // already discarded the entity, so it is not removed twice.
            if (spawned.m_213877_()) return; // already gone
            spawned.m_142687_(Entity.RemovalReason.DISCARDED);
        });
    }
}
