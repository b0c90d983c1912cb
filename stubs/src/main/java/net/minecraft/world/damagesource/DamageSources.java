// Stand-in for Minecraft 1.20.1's DamageSources: makes the damage sources of a level.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	// Plain helper of the stand-in: a source of any type.
	public DamageSource source(ResourceKey<DamageType> type, @Nullable Entity direct, @Nullable Entity causing) {
		return new DamageSource(type, direct, causing);
	}

	public DamageSource m_269264_() {
		return source(DamageTypes.GENERIC, null, null);
	}

	public DamageSource m_269333_(LivingEntity mob) {
		return source(mob instanceof Player ? DamageTypes.PLAYER_ATTACK : DamageTypes.MOB_ATTACK, mob, mob);
	}

	// Plain helper: an arrow shot by the owner.
	public DamageSource arrow(Entity arrow, @Nullable Entity owner) {
		return source(DamageTypes.ARROW, arrow, owner);
	}
}
