/*
 * Watches living ticks and acts once when a mole goes from having no target to having a player as
 * its target. That moment puts the mole's id in a public set for 40 ticks and plays one of two
 * sounds, chosen by the player's distance. A per-mole map of last targets carries state from tick
 * to tick, so the roar does not repeat while the target stays.
 */
package net.mcreator.themole.procedures;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themole.TheMoleMod;
import net.mcreator.themole.entity.ThemoleEntity;
import net.mcreator.themole.init.TheMoleModSounds;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A mole that takes a player as its target enters aggression for 40 ticks: it roars, close or
 * far, and does not stomp meanwhile.
 */
@Mod.EventBusSubscriber
public class AgressionProcedure {
	private static final int AGRESSION_TICKS = 40;
	private static final double CLOSE_RANGE = 16.0;

	public static final Set<UUID> agressionActive = ConcurrentHashMap.newKeySet();
	private static final Map<UUID, LivingEntity> lastTargets = new ConcurrentHashMap<>();

	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		if (!(event.getEntity() instanceof ThemoleEntity mole) || mole.m_9236_().m_5776_())
			return;
		UUID moleId = mole.m_20148_();
		LivingEntity target = mole.m_5448_();
		// Both put and remove return what was stored on the last tick, so previous is non-null
		// only while a target persists; a null target clears the entry, and the next target then
		// counts as new.
		LivingEntity previous = target == null ? lastTargets.remove(moleId) : lastTargets.put(moleId, target);
		if (target instanceof Player player && previous == null) {
			agressionActive.add(moleId);
			mole.m_9236_().m_6263_(null, mole.m_20185_(), mole.m_20186_(), mole.m_20189_(),
					(player.m_20270_(mole) <= CLOSE_RANGE ? TheMoleModSounds.AGRESSION_CLOSE : TheMoleModSounds.AGRESSION_FAR).get(), SoundSource.HOSTILE, 1.0F, 1.0F);
			TheMoleMod.queueServerWork(AGRESSION_TICKS, () -> agressionActive.remove(moleId));
		}
	}
}
