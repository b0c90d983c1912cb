// Stand-in for Minecraft 1.20.1's AbstractArrow: hurts the entity it hits (by speed) and vanishes, or sticks in a block.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
	private boolean inGround;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
		super(type, level, shooter);
	}

	// Damage of a hit: twice the speed, rounded up.
	protected float damage() {
		return (float) Math.ceil(m_20184_().m_82553_() * 2.0);
	}

	protected DamageSource damageSource() {
		return m_269291_().arrow(this, m_19749_());
	}

	@Override
	protected float gravity() {
		return inGround ? 0 : 0.05F;
	}

	@Override
	protected void m_6532_(HitResult hit) {
		if (hit instanceof EntityHitResult e) {
			e.m_82443_().m_6469_(damageSource(), damage());
			m_146870_();
		} else {
			inGround = true;
			m_20256_(Vec3.f_82478_);
		}
	}

	@Override
	public void m_8119_() {
		if (inGround) {
			m_20256_(Vec3.f_82478_);
			if (f_19797_ > 1200)
				m_146870_();
		} else
			super.m_8119_();
	}
}
