package net.mcreator.themole.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * On the server only, gives a living entity two effects, MobEffects.f_19609_ and f_19621_, each
 * lasting 1800 ticks (90 seconds) at amplifier 1, with both boolean flags false. A null or
 * non-living entity is left unchanged.
 */
public class EffectGrabProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 1800, 1, false, false));
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 1800, 1, false, false));
	}
}
